/*
 * Draws progress as a circle filled from the bottom up to a level, with an outline ring and
 * centered "prefix + progress + suffix" text. Setters only store a field and call invalidate,
 * which is overridden to rebuild the paints from the fields before each redraw. onMeasure sets
 * arcBounds, and onDraw paints the unfilled part and then the filled part on a canvas turned 180
 * degrees. Progress, max, text and stroke colors, text size, prefix and suffix are carried through
 * a Bundle on save and restore.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

public class DonutProgressView extends View {
    private Paint textPaint;
    private Paint arcPaint;
    private Paint circlePaint;
    private RectF arcBounds = new RectF();
    private int progress = 0;
    private String prefix = "";
    private String suffix = "%";

    private final int defaultFinishedStrokeColor = Color.rgb(66, 145, 241);
    private final int defaultUnfinishedStrokeColor = Color.rgb(204, 204, 204);
    private final int defaultCircleColor = Color.WHITE;
    private int finishedStrokeColor;
    private int unfinishedStrokeColor;
    private int circleColor;
    private int textColor;
    private float strokeWidth;
    private float textSize;
    private final float defaultTextSize;
    private final int minSize;
    private int max;
    private final int defaultMax = 100;

    public DonutProgressView(Context context) {
        super(context);
        arcPaint = new Paint();
        circlePaint = new Paint();
        defaultTextSize = DisplayUtils.spToPx(context, 18.0F);
        // Returned as both the suggested minimum width and the suggested minimum height.
        minSize = DisplayUtils.dpToPx(context, 100.0F);
        resetDefaults();
        initPaints();
    }

    /**
     * setMax runs before setProgress, so any wrap in setProgress uses the default max of 100.
     */
    protected void resetDefaults() {
        finishedStrokeColor = defaultFinishedStrokeColor;
        unfinishedStrokeColor = defaultUnfinishedStrokeColor;
        textColor = Color.WHITE;
        textSize = defaultTextSize;
        circleColor = defaultCircleColor;
        strokeWidth = 0.0F;
        setMax(defaultMax);
        setProgress(0);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    /**
     * Values above max wrap by modulo: with max 100, 130 becomes 30, while 100 stays 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
        invalidate();
    }

    /**
     * textPaint is replaced on every call, while arcPaint and circlePaint are reused. arcPaint
     * gets its color in onDraw and keeps the default FILL style, so its arcs draw as filled chord
     * segments.
     */
    protected void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        arcPaint.setAntiAlias(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Zero and negative values are ignored and the old max is kept, so getMax stays positive for
     * the modulo in setProgress and the division in onDraw.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return minSize;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return minSize;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    public String getDisplayText() {
        return getPrefix() + getProgress() + getSuffix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // currentTop is the fill height. For a square view of width 200 at progress 50 of 100,
        // currentTop is 100 and acos(0) gives startAngle 90, so the unfilled arc sweeps the top
        // half and the filled arc the bottom half. Progress 0 gives a full unfilled circle, and
        // progress equal to max gives 180 and a full filled one.
        float currentTop = ((float) getProgress()) / ((float) getMax()) * (float) getHeight();
        float radius = getWidth() / 2f;
        float startAngle = (float) (Math.acos((radius - currentTop) / radius) * 180 / Math.PI);
        float sweepAngle = 2 * startAngle;
        arcPaint.setColor(getUnfinishedStrokeColor());
        canvas.drawArc(arcBounds, 90 + startAngle, 360 - 2 * startAngle, false, arcPaint);

        // Turning the canvas about the center lets the filled segment use the same angle form but
        // sit at the bottom. restore undoes the turn before the text is drawn.
        canvas.save();
        canvas.rotate(180, getWidth() / 2, getHeight() / 2);
        arcPaint.setColor(getFinishedStrokeColor());
        canvas.drawArc(arcBounds, 270 - startAngle, sweepAngle, false, arcPaint);
        // The radius is reduced by half the stroke width so the whole ring stays inside the view.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, circlePaint);

        canvas.restore();

        // draw text
        String text = getDisplayText();
        if (!TextUtils.isEmpty(text)) {
            // ascent is negative, so textHeight is minus the text height. With ascent -40, descent
            // 10 and width 200, the baseline lands at 115, which centers the text vertically when
            // height equals width.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float left = (getWidth() - textPaint.measureText(text)) / 2.0f;
            float bottom = (getWidth() - textHeight) / 2.0f;
            canvas.drawText(text, left, bottom, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // arcBounds is inset by strokeWidth on every side of the measured size. onDraw reads it,
        // so it must be set before the first draw.
        float delta = strokeWidth;
        arcBounds.set(delta, delta, MeasureSpec.getSize(widthMeasureSpec) - delta, MeasureSpec.getSize(heightMeasureSpec)
                - delta);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other state goes straight to View.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("text_size");

            finishedStrokeColor = bundle.getInt("finished_stroke_color");
            unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");

            // The fields are assigned directly, so the paints are rebuilt by hand. Calling setMax
            // before setProgress makes the restored progress wrap against the restored max.
            initPaints();

            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));
            prefix = bundle.getString("prefix");
            suffix = bundle.getString("suffix");

            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Circle color and stroke width are not written to the Bundle.
        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();

        bundle.putParcelable("saved_instance", superState);
        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getTextSize());

        bundle.putInt("finished_stroke_color", getFinishedStrokeColor());
        bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());

        bundle.putInt("max", getMax());
        bundle.putInt("progress", getProgress());

        bundle.putString("suffix", getSuffix());
        bundle.putString("prefix", getPrefix());

        return bundle;
    }
}
