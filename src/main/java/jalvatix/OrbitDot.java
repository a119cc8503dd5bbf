/*
 * Holds one dot's position, radius, heading and speed, with the per-frame step dx, dy derived from
 * heading and speed. move advances only while the whole circle stays strictly inside the bounds.
 * Otherwise the dot stays put, its heading turns by 3π/4 (135 degrees) and the step is recomputed.
 */
package jalvatix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class OrbitDot {
    final OrbitAnimationView owner;
    float y;
    float x;
    int radius;
    double angle;
    float speed;
    Paint paint;
    float dx;
    float dy;

    public OrbitDot(OrbitAnimationView owner, int x, int y, int radius, int angle, float speed, int color) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.radius = radius;
        // The constructor takes degrees and stores radians.
        this.angle = Math.PI * angle / 180.0D;
        this.speed = speed;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
        this.dx = (float)(Math.cos(this.angle) * speed);
        this.dy = (float)(Math.sin(this.angle) * speed);
    }

    public void draw(Canvas canvas) {
        canvas.drawCircle(this.x, this.y, this.radius, this.paint);
    }

    public void move(Rect bounds) {
        float newX = this.x + this.dx;
        float newY = this.y + this.dy;
        if(newX - this.radius > bounds.left && newX + this.radius < bounds.right && newY - this.radius > bounds.top && newY + this.radius < bounds.bottom) {
            this.x = newX;
            this.y = newY;
        } else {
            // The heading is kept within 2π, so 300 degrees plus 135 is 435, which wraps to 75. If
            // the new heading still meets the edge, the next frame turns again.
            this.angle += 2.356194490192345D;
            if(this.angle > 6.283185307179586D) {
                this.angle -= 6.283185307179586D;
            }

            this.dx = (float)(Math.cos(this.angle) * this.speed);
            this.dy = (float)(Math.sin(this.angle) * this.speed);
        }

    }
}
