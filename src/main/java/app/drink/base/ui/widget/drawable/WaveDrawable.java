/*
 * Draws a water-glass icon with one Paint in two passes: a rounded outline stroked as thick as
 * radius, then a filled path with a wavy top. Each pass sets the paint's style just before it
 * draws.
 */
package app.drink.base.ui.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A little glass of water: a rounded outline, filled below a wavy water line.
 */
public class WaveDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public float radius;

    public WaveDrawable() {
        paint.setColor(0xFF1E88E5);
    }

    /**
     * @param radius corner radius in px; the outline is as wide.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Insetting by radius keeps the stroke, which is centred on the edge, inside the bounds:
        // bounds 0 to 100 with radius 10 give a rectangle from 10 to 90.
        rect.set(getBounds());
        rect.inset(radius, radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // water up to 60% of the height, its top a wave of two crests
        float top = rect.top + rect.height() * 0.4f;
        float step = rect.width() / 4;
        path.reset();
        path.moveTo(rect.left, top);
        for (int i = 0; i < 4; i++) {
            // Relative curves, each a quarter of the width long, bend up on even steps and down on
            // odd ones. With width 80, each runs 20 right, with its control 10 along and about 6.7
            // off the water line.
            path.rQuadTo(step / 2, i % 2 == 0 ? -step / 3 : step / 3, step, 0);
        }
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.left, rect.bottom);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
