/*
 * Checks the polystar path geometry: star corners that alternate between the outer radius 10 and
 * the inner radius 5 around (50, 50), a polygon built from a fractional point count, an outer
 * radius taken midway between its keyframes, and a trim path whose end value sets how much of the
 * path is kept. It also checks colour arrays read as 0 to 1 fractions or 0 to 255 bytes, and
 * gradient keyframes that interpolate and hold. Native graphics mode makes Path.approximate and
 * PathMeasure compute real geometry.
 */
package jalvatix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.JsonReader;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolystarContentTest {
    private static KeyframeValue value(Object value) {
        // A single keyframe at time 0 gives a value that never changes with the frame.
        return new KeyframeValue(Collections.singletonList(new Pair(0f, value)));
    }

    private PolystarContent shape(ShapeType type, float points) {
        // The 5 and 10 passed here come back as the inner and outer corner distances from (50, 50)
        // in the assertions.
        ShapeSpec spec = new ShapeSpec("star", type, value(points), value(new PointF(50f, 50f)),
                value(0f), value(5f), value(10f), value(0f), value(0f));
        return new PolystarContent(() -> { }, new AnimationContainer(), spec);
    }

    /** The path's corners, the start repeated at the end, as distances from the centre (50, 50). */
    private static List<Float> cornerRadii(Path path) {
        // approximate returns triples of (fraction, x, y), so the loop steps by 3 and reads x and
        // y at i + 1 and i + 2.
        float[] points = path.approximate(0.1f);
        List<Float> radii = new ArrayList<>();
        for (int i = 0; i < points.length; i += 3) {
            float radius = (float) Math.hypot(points[i + 1] - 50f, points[i + 2] - 50f);
            // A point is recorded only when its radius differs from the last one by more than
            // 0.01, so a repeated point adds nothing; each radius is rounded to two decimals.
            if (radii.isEmpty() || Math.abs(radii.get(radii.size() - 1) - radius) > 0.01f) {
                radii.add(Math.round(radius * 100f) / 100f);
            }
        }
        return radii;
    }

    @Test
    public void starAndPolygonHaveTheirCorners() {
        Path star = shape(ShapeType.Star, 5f).getPath();
        float[] start = star.approximate(0.1f);
        // The star starts straight above the centre at (50, 40), which is outer radius 10.
        assertEquals(50f, start[1], 0.01f);
        assertEquals(40f, start[2], 0.01f);
        // Five outer and five inner corners, plus the start repeated at the end, give 11 entries.
        assertEquals(Arrays.asList(10f, 5f, 10f, 5f, 10f, 5f, 10f, 5f, 10f, 5f, 10f), cornerRadii(star));

        Path hexagon = shape(ShapeType.Polygon, 6.7f).getPath();
        float[] corners = hexagon.approximate(0.1f);
        // 7 points of 3 floats each: 6 corners plus the closing repeat, so the 6.7 points give a
        // hexagon.
        assertEquals(7 * 3, corners.length);
        // The second point sits 60° after the top corner at -90°, which is -30°: (50 + 8.66, 50 -
        // 5) = (58.66, 45).
        assertEquals(50f + 10f * (float) Math.cos(Math.toRadians(-30)), corners[4], 0.01f);
        assertEquals(50f + 10f * (float) Math.sin(Math.toRadians(-30)), corners[5], 0.01f);
    }

    @Test
    public void starRadiusLiesBetweenItsKeyframes() {
        AnimatableValue[] radius = new AnimatableValue[1];
        // The override saves the animation it creates so the test can move its frame; this relies
        // on the constructor calling createAnimation, since radius[0] is read right after.
        KeyframeValue outer = new KeyframeValue(Arrays.asList(new Pair(0f, 40f), new Pair(10f, 60f))) {
            @Override
            public AnimatableValue createAnimation() {
                return radius[0] = super.createAnimation();
            }
        };
        PolystarContent star = new PolystarContent(() -> { }, new AnimationContainer(), new ShapeSpec("star", ShapeType.Star,
                value(5f), value(new PointF(50f, 50f)), value(0f), value(5f), outer, value(0f), value(0f)));
        // Frame 5 is halfway between 40 at frame 0 and 60 at frame 10, so the outer radius, which
        // is the first corner, is 50.
        radius[0].setFrame(5f);
        assertEquals(50f, cornerRadii(star.getPath()).get(0), 0.01f);
    }

    @Test
    public void trimPathKeepsHalfUntilItsEndMoves() {
        PolystarContent content = shape(ShapeType.Star, 5f);
        float full = new PathMeasure(content.getPath(), false).getLength();
        // With a start of 0 and an end of 50 at frame 0, the path keeps half its length; at frame
        // 10 the end reaches 100 and the whole length returns.
        AnimatableValue end = new KeyframeValue(Arrays.asList(new Pair(0f, 50f), new Pair(10f, 100f))).createAnimation();
        TrimPath trim = new TrimPath("trim", TrimPathType.Simultaneously, value(0f).createAnimation(), end);
        content.setContents(Collections.singletonList(trim), Collections.emptyList());
        content.onValueChanged();

        assertEquals(full / 2f, new PathMeasure(content.getPath(), false).getLength(), 0.01f);
        end.setFrame(10f);
        assertEquals(full, new PathMeasure(content.getPath(), false).getLength(), 0.01f);
    }

    @Test
    public void colorReadsFractionsAndBytes() throws Exception {
        // The trailing 1f is passed to both calls, and the fraction form and the byte form must
        // give the same opaque red.
        assertEquals(Color.RED, (int) ColorJsonAdapter.INSTANCE.parseColor(new JsonReader(new StringReader("[1,0,0,1]")), 1f));
        assertEquals(Color.RED, (int) ColorJsonAdapter.INSTANCE.parseColor(new JsonReader(new StringReader("[255,0,0,255]")), 1f));
    }

    @Test
    public void gradientKeyframesAreRead() throws Exception {
        // Each of the two colour stops takes four numbers: position, then r, g, b. The second
        // keyframe adds the pairs (0, 0.5) and (1, 1), which set the alpha at each position.
        String json = "[{\"t\":0,\"s\":[0,1,0,0,1,0,0,1]},{\"t\":30,\"h\":1,\"s\":[0,0,1,0,1,1,1,1,0,0.5,1,1]},{\"t\":40,\"s\":[0,1,0,0,1,0,0,1]}]";
        AnimatableValue gradient = GradientColorParser.parseGradientColor(new JsonReader(new StringReader(json)), new Composition(), 2).createAnimation();

        Pair first = (Pair) gradient.getValue();
        assertArrayEquals(new float[] {0f, 1f}, (float[]) first.first, 0f);
        assertArrayEquals(new int[] {Color.RED, Color.BLUE}, (int[]) first.second);
        gradient.setFrame(10f);
        // At frame 10, a third of the way from 0 to 30, red moves toward half-transparent green: r
        // is 255 - 85 = 170, g is 85, and alpha is 255 - (255 - 127) / 3 ≈ 212. Blue moves toward
        // white: r and g are both 85.
        assertArrayEquals(new int[] {Color.argb(212, 170, 85, 0), Color.argb(255, 85, 85, 255)}, (int[]) ((Pair) gradient.getValue()).second);
        // The keyframe at 30 holds until the one at 40.
        gradient.setFrame(39f);
        // The held value is green at alpha 127 (0.5 of 255) and opaque white.
        assertArrayEquals(new int[] {Color.argb(127, 0, 255, 0), Color.WHITE}, (int[]) ((Pair) gradient.getValue()).second);
    }
}
