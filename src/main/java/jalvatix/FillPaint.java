/*
 * A Paint fixed to FILL style that keeps the PaintOwner passed at construction.
 */
package jalvatix;

import android.graphics.Paint;

class FillPaint extends Paint {
    final PaintOwner owner ;
    FillPaint(PaintOwner host, int flags) {
        super(flags);
        owner = host;
        setStyle(Paint.Style.FILL);
    }
}
