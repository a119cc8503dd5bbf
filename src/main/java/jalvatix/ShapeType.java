/*
 * Two shape kinds, each tied to an int code. fromValue maps a code back to its constant and
 * returns null for any other code, such as 3.
 */
package jalvatix;

public enum ShapeType {

    Star(1),
    Polygon(2);

    private final int value;

    ShapeType(int shapeValue) {
        value = shapeValue;
    }

    static ShapeType fromValue(int shapeValue) {
        for (ShapeType shapeType : values()) {
            if (shapeType.value == shapeValue) {
                return shapeType;
            }
        }
        return null;
    }
}
