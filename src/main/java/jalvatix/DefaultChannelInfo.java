/*
 * ChannelInfo subtype that adds nothing of its own.
 */
package jalvatix;

public class DefaultChannelInfo extends ChannelInfo {
}
