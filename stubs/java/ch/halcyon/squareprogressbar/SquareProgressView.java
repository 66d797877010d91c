// Small replacement of SquareProgressBar's SquareProgressView (ch.halcyon.squareprogressbar): draws
// the part of its outline given by the progress (0 to 100) as a line of the set colour and width,
// with optionally rounded corners.
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SquareProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private double progress;
    private float radius;

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(density);
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setWidthInDp(int width) {
        paint.setStrokeWidth(width * density);
        invalidate();
    }

    /**
     * radius is in dp; false draws square corners.
     */
    public void setRoundedCorners(boolean rounded, float radius) {
        this.radius = rounded ? radius * density : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        Path outline = new Path();
        outline.addRoundRect(new RectF(half, half, getWidth() - half, getHeight() - half),
                radius, radius, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(outline, false);
        Path part = new Path();
        measure.getSegment(0, (float) (measure.getLength() * progress / 100), part, true);
        canvas.drawPath(part, paint);
    }
}
