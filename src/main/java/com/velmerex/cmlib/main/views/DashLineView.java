/*
 * Draws three vertical dashes down the horizontal center of the view. Each dash is a 4.5th of the
 * view height, with gaps of equal length between them.
 */
package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cm.lib.utils.UtilsSize;

import com.velmerex.cmlib.R;

public class DashLineView extends View {

    public Paint paint;
    public float dashLength;
    public int viewWidth;

    public final int direction;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        direction = ta.getInt(R.styleable.DashLineView_from, 0);
        ta.recycle();

        setupPaint();
    }

    public final void setupPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(UtilsSize.dpToPx(getContext(), 1F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorDashLine));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float startX = viewWidth / 2F;
        for (int i = 0; i < 3; i++) {
            // If from is 1, the first dash starts at the top edge. Otherwise it starts half a dash
            // above it, so a 90-pixel view gets dashes from -10 to 10, 30 to 50 and 70 to 90.
            float startY = direction == 1 ? 0 : -(dashLength / 2);
            startY += 2 * dashLength * i;
            canvas.drawLine(startX, startY, startX, startY + dashLength, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // dashLength is set only here, so dashes have zero length before the first size change.
        dashLength = h / 4.5F;
        viewWidth = w;
    }
}
