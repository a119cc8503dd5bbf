/*
 * Holds a star or polygon's properties as final fields set once by the constructor. The getters
 * return the same references with no checks, so any value passed as null comes back null.
 */
package jalvatix;

/**
 * A star or polygon as described in the animation: inner radius and roundedness are null for
 * polygons.
 */
public class ShapeSpec {
    private final String name;
    /**
     * type is stored as given; nothing here checks it against which inner values are null.
     */
    private final ShapeType type;
    private final KeyframeValue points;
    private final KeyframeValue position;
    private final KeyframeValue rotation;
    private final KeyframeValue innerRadius;
    private final KeyframeValue outerRadius;
    private final KeyframeValue innerRoundedness;
    private final KeyframeValue outerRoundedness;

    /**
     * Arguments follow field order: name, type, points, position, rotation, inner then outer
     * radius, inner then outer roundedness. The seven keyframe parameters share one type, so a
     * misordered pair still compiles.
     */
    public ShapeSpec(String name, ShapeType type, KeyframeValue points, KeyframeValue position,
            KeyframeValue rotation, KeyframeValue innerRadius, KeyframeValue outerRadius,
            KeyframeValue innerRoundedness, KeyframeValue outerRoundedness) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
    }

    public String getName() {
        return name;
    }

    public ShapeType getType() {
        return type;
    }

    public KeyframeValue getPoints() {
        return points;
    }

    public KeyframeValue getPosition() {
        return position;
    }

    public KeyframeValue getRotation() {
        return rotation;
    }

    public KeyframeValue getInnerRadius() {
        return innerRadius;
    }

    public KeyframeValue getOuterRadius() {
        return outerRadius;
    }

    public KeyframeValue getInnerRoundedness() {
        return innerRoundedness;
    }

    public KeyframeValue getOuterRoundedness() {
        return outerRoundedness;
    }
}
