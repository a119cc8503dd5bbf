/*
 * Animates four colored dots that travel in straight lines and turn when they would leave the
 * view. The dots are built on the first onDraw from the canvas size. Each onDraw then draws all
 * four, moves all four and invalidates itself, so drawing repeats frame after frame.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.View;

import engr.thinkstudio.battery.power.R;

import java.util.Random;

public class OrbitAnimationView extends View {
    OrbitDot firstDot;
    OrbitDot secondDot;
    OrbitDot thirdDot;
    OrbitDot fourthDot;
    Rect bounds;
    private boolean initialized;

    public OrbitAnimationView(Context context) {
        super(context);
        this.initialized = false;
    }

    /**
     * Every dot starts at the center with a radius of 43% of the width and a random heading of 0
     * to 359 degrees. Its speed runs from 0.8 to 2.7 in steps of 0.1, because nextInt(20) yields 0
     * to 19.
     */
    private void initDots(int w, int h) {
        int centerX = w / 2;
        int centerY = h / 2;
        Random random = RandomHolder.getRandom();
        Context context = this.getContext();
        this.firstDot = new OrbitDot(this, centerX, centerY, (int)(w * 0.43F), random.nextInt(360), 0.8F + random.nextInt(20) / 10.0F, ContextCompat.getColor(context, R.color.am));
        this.secondDot = new OrbitDot(this, centerX, centerY, (int)(w * 0.43F), random.nextInt(360), 0.8F + random.nextInt(20) / 10.0F, ContextCompat.getColor(context, R.color.an));
        this.thirdDot = new OrbitDot(this, centerX, centerY, (int)(w * 0.43F), random.nextInt(360), 0.8F + random.nextInt(20) / 10.0F, ContextCompat.getColor(context, R.color.ao));
        this.fourthDot = new OrbitDot(this, centerX, centerY, (int)(w * 0.43F), random.nextInt(360), 0.8F + random.nextInt(20) / 10.0F, ContextCompat.getColor(context, R.color.ap));
        this.bounds = new Rect(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Setup happens once, so later size changes keep the first bounds and dot sizes.
        if (!this.initialized) {
            this.initDots(canvas.getWidth(), canvas.getHeight());
            this.initialized = true;
        }

        this.firstDot.draw(canvas);
        this.secondDot.draw(canvas);
        this.thirdDot.draw(canvas);
        this.fourthDot.draw(canvas);
        // Moves come after draws, so each frame shows the positions reached by the previous
        // frame's move.
        this.firstDot.move(this.bounds);
        this.secondDot.move(this.bounds);
        this.thirdDot.move(this.bounds);
        this.fourthDot.move(this.bounds);
        this.invalidate();
    }
}
