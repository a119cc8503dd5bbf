/*
 * Marker interface that joins ContentModel and ValueSink into one type and adds no members.
 */
package jalvatix;

public interface ColorValueSource extends ContentModel, ValueSink {
}
