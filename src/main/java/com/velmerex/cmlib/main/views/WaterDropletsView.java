/*
 * Draws a droplet image as a gauge whose fill level follows progressVal. loadBitmap fetches the
 * image through Glide, and the view stays plain white until a bitmap arrives. onDraw draws the
 * image into an offscreen layer and composites a rectangle over it with SRC_OUT, which puts the
 * paint color into the image's transparent pixels inside that rectangle. It then draws the image
 * again on top. The rectangle's top edge comes from the clamped progress and lies between the two
 * insets onSizeChanged derives from the padded size.
 */
package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velmerex.cmlib.R;

public class WaterDropletsView extends View {

    public Paint paint;
    public Bitmap bitmap;
    public Rect bounds;
    public Rect clipRect;
    public PorterDuffXfermode xfermode;
    public Context context;

    public float progressVal;
    public int topOffset;
    public int maxVal = 100;
    /**
     * Set true once onDraw has painted a bitmap; the Glide callback reads it to skip a redraw, and
     * releaseBitmap and the white fallback reset it.
     */
    public boolean bitmapDrawn;

    public WaterDropletsView(Context context) {
        this(context, null);
    }

    public WaterDropletsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterDropletsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Keeps progress within 0..maxVal so the fill edge stays between the insets; with maxVal 100,
     * -5 becomes 0 and 130 becomes 100.
     */
    public final float clampValue(float val) {
        if (val < 0) val = 0;
        else if (val > maxVal) val = maxVal;

        return val;
    }

    public void releaseBitmap() {
        if (bitmap != null) {
            bitmap = null;
            bitmapDrawn = false;
        }
    }

    public final void initPaints(Context context) {
        this.context = context;
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColor(0xF0B7E5FF);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        bounds = new Rect();
        clipRect = new Rect();
    }

    public void loadBitmap() {
        CustomTarget<Bitmap> viewTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmap = resource;
                // only invalidate if the bitmap has not been drawn yet
                if (!bitmapDrawn)
                    WaterDropletsView.this.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        Glide.with(context)
                .asBitmap()
                .load(R.drawable.bg_home_water_droplets)
                .into(viewTarget);
    }

    public int getMaxVal() {
        return maxVal;
    }

    public float getProgressVal() {
        return progressVal;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmapDrawn = true;

            // The paint passed here is applied to the layer when restoreToCount runs, so the whole
            // layer is composited with that paint's alpha.
            int count = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, paint, Canvas.ALL_SAVE_FLAG);

            canvas.drawBitmap(bitmap, null, bounds, paint);
            paint.setXfermode(xfermode);

            // this occurs because starting from the "top" y coordinate to the "bottom", the closer to "top" the lower is the value
            // (that means 0 is in practice 'maxVal' and 'maxVal' is 0)
            clipRect.top = bounds.top + topOffset + (int) ((clipRect.bottom - bounds.top - topOffset) * (clampValue(progressVal) / maxVal));
            canvas.drawRect(clipRect, paint);

            // Clearing the mode here keeps SRC_OUT out of the layer composite and out of the final
            // bitmap draw.
            paint.setXfermode(null);
            canvas.restoreToCount(count);

            // Redrawing the image over the composited layer puts its opaque pixels on top of the
            // fill color.
            canvas.drawBitmap(bitmap, null, bounds, paint);

        } else {
            bitmapDrawn = false;
            canvas.drawColor(Color.WHITE);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bounds and clipRect are set only here, so a draw before the first size change targets an
        // empty rectangle.
        bounds.left = getPaddingStart();
        bounds.top = getPaddingTop();
        bounds.right = w - getPaddingEnd();
        bounds.bottom = h - getPaddingBottom();
        clipRect.set(bounds);

        // top and bottom insets of the fill area inside the droplet image
        topOffset = (int) (bounds.height() * 0.12889813F);
        clipRect.bottom -= (int) (bounds.height() * 0.0997921F);
    }

    public void setMaxVal(int maxVal) {
        this.maxVal = maxVal;
        invalidate();
    }

    public void setProgressVal(float progressVal) {
        this.progressVal = progressVal;
        invalidate();
    }
}
