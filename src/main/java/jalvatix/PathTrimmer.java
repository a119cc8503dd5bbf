package jalvatix;

import android.graphics.Path;
import android.graphics.PathMeasure;

public class PathTrimmer {

    /**
     * Cuts the path down to the trim path's part of its length; no trim path or 0..100 keeps it.
     */
    public static void applyTrimPath(Path path, TrimPath trimPath) {
        if (trimPath == null) {
            return;
        }
        float start = Math.min(trimPath.getStart(), trimPath.getEnd()) / 100f;
        float end = Math.max(trimPath.getStart(), trimPath.getEnd()) / 100f;
        if (start <= 0f && end >= 1f) {
            return;
        }
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        Path trimmed = new Path();
        measure.getSegment(length * start, length * end, trimmed, true);
        path.set(trimmed);
    }
}
