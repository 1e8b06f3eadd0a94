/*
 * Draws a bottle image over a water image that fills it from the bottom in step with rate, plus an
 * optional plus icon on the water and, for views that are not square, a shadow oval under the
 * bottle. onSizeChanged records the size and calls setSize. setSize picks the per-type insets and
 * water ratios in applySizes, then starts the Glide loads in loadImages. Each load callback stores
 * its bitmap and redraws, and the bottle callback also runs layoutRects. onDraw reads the shared
 * rectangles and ratios, so both the artwork and the geometry depend on whether width equals
 * height.
 */
package com.velmerex.cmlib.main.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velmerex.cmlib.R;

public class BottleView extends View {

    public int bottleType = 1;// bottle_1~~bottle_6, default is 1

    public float rate = 0;// from 0 to 1, represent the fill degree of water

    // share of the bottle height left out of the water area at the bottom and at the top
    public float waterBottomRatio = 0;
    public float waterTopRatio = 0;

    public float widthScale = 1;// share of the water width used to center the plus icon

    public Paint paint;
    public RectF ovalRect;
    /**
     * Upward shift of the bottle at full rate when the view is not square, set in onSizeChanged to
     * 6.52% of the view height. This is the same share that layoutRects leaves below the bottle.
     */
    public float waveOffset;
    public Rect clipRect;

    public Bitmap bottleBitmap;

    public Rect bottleRect;
    /**
     * Covers the whole loaded bottle bitmap. onDraw copies it as the starting source area of the
     * water bitmap, so the water image is sampled with the bottle bitmap's dimensions.
     */
    public Rect bottleSrcRect;

    public Bitmap waterBitmap;
    public Rect waterRect;
    public Rect waterSrcRect;

    // 是否显示加号
    public Bitmap plusBitmap;
    /**
     * plusRect is created only when loadImages runs with showPlus set, and covers the whole plus
     * bitmap. plusDrawRect is the on-screen square, recomputed on every draw.
     */
    public Rect plusRect;
    public boolean showPlus;
    public Rect plusDrawRect;

    public int leftPadding;
    public int rightPadding;

    public int viewWidth;
    public int viewHeight;

    public Context context;

    public BottleView(Context context) {
        super(context);
        init(context);
    }

    public BottleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public float getRate() {
        return rate;
    }

    public void setShowPlus(boolean showPlus) {
        this.showPlus = showPlus;
    }

    /**
     * Both steps read viewWidth and viewHeight through isSquare. Before the first onSizeChanged
     * both are 0, so a call at that point picks the square artwork and zero insets.
     */
    public void setSize(int type) {
        this.bottleType = type;
        applySizes();
        loadImages();
    }

    /*重新布局Rect属性*/
    public final void layoutRects() {
        // Needs the bottle bitmap's aspect ratio, so it does nothing until that load finishes. For
        // a 300x460 view with type 1 that is not square, the insets are 72, giving a width of 156
        // and a bottom of 430. A 120x300 bitmap then becomes 390 tall, with top 40. The shadow
        // oval spans 60 to 240 across and 417 to 443 down, centered on that bottom line.
        if (bottleBitmap == null) return;
        int bitmapHeight = bottleBitmap.getHeight();
        int bitmapWidth = bottleBitmap.getWidth();
        if (isSquare()) {
            bottleRect.left = 0;
            bottleRect.top = 0;
            bottleRect.right = viewWidth;
            bottleRect.bottom = viewHeight;
        } else {
            bottleRect.left = leftPadding;
            bottleRect.right = viewWidth - rightPadding;
            bottleRect.bottom = (int) (viewHeight - viewHeight * 0.0652F);
            bottleRect.top = bottleRect.bottom - (int) ((float) bottleRect.width() * bitmapHeight / bitmapWidth);
            if (ovalRect == null) ovalRect = new RectF();
            int growX = (int) (viewWidth * 0.2F);
            ovalRect.left = growX;
            ovalRect.right = viewWidth - growX;
            int growY = (int) (viewHeight * 0.03F);
            ovalRect.bottom = bottleRect.bottom + growY;
            ovalRect.top = bottleRect.bottom - growY;
        }
    }

    /*清除加载的图片*/
    public void clearImages() {
        // Clears Glide requests for this view only when an Activity context is not finishing. With
        // any other context it clears only while the view is attached to a window.
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) Glide.with(context).clear(this);
            } else {
                if (isAttachedToWindow()) Glide.with(context).clear(this);
            }
        }
    }

    /*初始化*/
    public final void init(Context context) {
        // Allocates the rectangles that drawing writes into, except ovalRect and plusRect, which
        // are created when first needed. The paint is used only for the shadow, whose alpha onDraw
        // changes.
        this.context = context;

        bottleRect = new Rect();
        bottleSrcRect = new Rect();
        clipRect = new Rect();

        waterRect = new Rect();
        waterSrcRect = new Rect();

        plusDrawRect = new Rect();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.colorBottleShadow));
    }

    /*获取瓶子的Bitmap*/
    private int[] getBottleWaterBitmap() {
        // Returns the bottle drawable id first and the water id second. Types 1 to 6 choose square
        // or tall artwork through isSquare. Any other type uses the custom bottle with the first
        // water image.
        int bottle;
        int water;
        switch (bottleType) {
            case 1:
                bottle = isSquare() ? R.drawable.sq_bottle_01 : R.drawable.bottle_1;
                water = isSquare() ? R.drawable.sq_bottle_water_01 : R.drawable.water_1;
                break;
            case 2:
                bottle = isSquare() ? R.drawable.sq_bottle_02 : R.drawable.bottle_2;
                water = isSquare() ? R.drawable.sq_bottle_water_02 : R.drawable.water_2;
                break;
            case 3:
                bottle = isSquare() ? R.drawable.sq_bottle_03 : R.drawable.bottle_3;
                water = isSquare() ? R.drawable.sq_bottle_water_03 : R.drawable.water_3;
                break;
            case 4:
                bottle = isSquare() ? R.drawable.sq_bottle_04 : R.drawable.bottle_4;
                water = isSquare() ? R.drawable.sq_bottle_water_04 : R.drawable.water_4;
                break;
            case 5:
                bottle = isSquare() ? R.drawable.sq_bottle_05 : R.drawable.bottle_5;
                water = isSquare() ? R.drawable.sq_bottle_water_05 : R.drawable.water_5;
                break;
            case 6:
                bottle = isSquare() ? R.drawable.sq_bottle_06 : R.drawable.bottle_6;
                water = isSquare() ? R.drawable.sq_bottle_water_06 : R.drawable.water_6;
                break;
            default://自定义
                bottle = R.drawable.bottom_custom;
                water = R.drawable.water_1;
                break;
        }
        return new int[]{bottle, water};
    }

    /*加载Bitmap*/
    public final void loadImages() {
        // Starts up to three separate asynchronous loads whose callbacks arrive in no fixed order.
        // onDraw skips any bitmap that is still null.
        int[] drawableIds = getBottleWaterBitmap();
        int bottleDrawableId = drawableIds[0];
        int waterDrawableId = drawableIds[1];
        //加载瓶子
        Glide.with(context)
                .asBitmap()
                .load(bottleDrawableId)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,Transition<? super Bitmap> transition) {
                        // Setting the source area and the layout needs this bitmap's size.
                        // layoutRects also creates ovalRect, without which onDraw draws nothing
                        // when the view is not square.
                        bottleBitmap = resource;
                        bottleSrcRect.set(0, 0, bottleBitmap.getWidth(), bottleBitmap.getHeight());
                        layoutRects();
                        invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        //加载水
        Glide.with(context)
                .asBitmap()
                .load(waterDrawableId)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,Transition<? super Bitmap> transition) {
                        waterBitmap = resource;
                        invalidate();
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        //加载加号
        if (showPlus) {
            if (plusRect == null) plusRect = new Rect();
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.ic_add_white)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,Transition<? super Bitmap> transition) {
                            plusBitmap = resource;
                            plusRect.set(0, 0, plusBitmap.getWidth(), plusBitmap.getHeight());
                            invalidate();
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /*判断是否为正方形*/
    public final boolean isSquare() {
        return viewWidth == viewHeight;
    }

    /*重新确定大小*/
    public final void applySizes() {
        // Types differ in insets, in the share of bottle height kept free of water at the top and
        // bottom, and in the plus-centering width share. In each isSquare pair, the second value
        // applies to views that are not square. The insets matter only in that mode, and they
        // truncate: a 300-pixel-wide view gives type 2 insets of 54 and 36.
        switch (bottleType) {
            case 1:
                leftPadding = rightPadding = (int) (viewWidth * 0.242F);
                waterTopRatio = isSquare() ? 0.308F : 0.231F;
                waterBottomRatio = isSquare() ? 0.342F : 0.315F;
                widthScale = 1;
                break;
            case 2:
                leftPadding = (int) (viewWidth * 0.182F);
                rightPadding = (int) (viewWidth * 0.121F);
                waterTopRatio = isSquare() ? 0.3F : 0.21F;
                waterBottomRatio = isSquare() ? 0.2F : 0;
                widthScale = 0.833F;
                break;
            case 3:
                leftPadding = rightPadding = (int) (viewWidth * 0.182F);
                waterTopRatio = isSquare() ? 0.45F : 0.407F;
                waterBottomRatio = isSquare() ? 0.1F : 0;
                widthScale = 1;
                break;
            case 4:
                leftPadding = rightPadding = (int) (viewWidth * 0.28F);
                waterTopRatio = 0.368F;
                waterBottomRatio = 0;
                widthScale = 1;
                break;
            case 5:
                leftPadding = (int) (viewWidth * 0.182F);
                rightPadding = (int) (viewWidth * 0.061F);
                waterTopRatio = 0.309F;
                waterBottomRatio = 0;
                widthScale = 0.881F;
                break;
            case 6:
                leftPadding = 0;
                rightPadding = (int) (viewHeight * 0.01F);
                waterTopRatio = 0.266F;
                waterBottomRatio = isSquare() ? 0.144F : 0;
                widthScale = 1;
                break;
            default://自定义
                leftPadding = 0;
                rightPadding = (int) (viewHeight * 0.01F);
                waterTopRatio = 0.266F;
                waterBottomRatio = 0;
                widthScale = 1;
                break;
        }
    }

    /**
     * Draws, in order: the shadow (non-square only), the water cut to the fill level, the plus
     * icon, and then the bottle, so the bottle image lies over the water.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect waterParentRect;
        // 绘制瓶子和阴影
        if (isSquare()) {
            waterParentRect = bottleRect;
        } else {
            waterParentRect = clipRect;
            waterParentRect.set(bottleRect);
            // With viewHeight 460 and rate 1, the bottle area moves up 29 pixels and the shadow
            // alpha reaches 255. At rate 0 nothing moves and the shadow is invisible.
            waterParentRect.offset(0, -(int) (waveOffset * rate));
            //绘制阴影
            paint.setAlpha((int) (255 * rate));
            //绘制阴影部分
            if (ovalRect == null) return;
            canvas.drawOval(ovalRect, paint);
        }
        //绘制水
        if (waterBitmap != null && !waterBitmap.isRecycled()) {
            //修改绘制水的区域
            waterSrcRect.set(bottleSrcRect);
            // The same top and bottom shares are trimmed from the source and from the destination,
            // so the water lines up with the bottle. For a 200-pixel source with type 1 tall
            // ratios, top becomes 46 and bottom becomes 137, because each compound assignment
            // truncates.
            int srcH = waterSrcRect.height();
            waterSrcRect.top += srcH * waterTopRatio;
            waterSrcRect.bottom -= srcH * waterBottomRatio;
            //设置目标区域在原目标区域内
            waterRect.set(waterParentRect);
            int dstH = waterRect.height();
            waterRect.top += dstH * waterTopRatio;
            waterRect.bottom -= dstH * waterBottomRatio;
            //设置目标区域
            waterSrcRect.top += waterSrcRect.height() * (1 - rate);
            // The source and destination tops both move down by the unfilled share. A 91-pixel
            // source at rate 0.5 moves down 45, keeping the bottom half of the water image.
            waterRect.top += waterRect.height() * (1 - rate);
            //绘制水图
            canvas.drawBitmap(waterBitmap, waterSrcRect, waterRect, null);
            //绘制加号
            if (showPlus && plusBitmap != null && !plusBitmap.isRecycled()) {
                int size = (int) (viewWidth * 0.25F);
                // The icon is a square a quarter of the view width, centered in the visible water.
                // Horizontally it uses only the widthScale share of the water width: for water at
                // x 72 and 156 wide, with 0.833 and a 75-pixel icon, its left edge is 99.
                plusDrawRect.set(0, 0, size, size);
                //设置加号绘制区域
                plusDrawRect.offset((int) (waterRect.left + (waterRect.width() * widthScale - plusDrawRect.width()) / 2F),
                        waterRect.top + (waterRect.height() - plusDrawRect.height()) / 2);
                canvas.drawBitmap(plusBitmap, plusRect, plusDrawRect, null);
            }
        }
        //绘制瓶
        if (bottleBitmap != null && !bottleBitmap.isRecycled())
            canvas.drawBitmap(bottleBitmap, bottleSrcRect, waterParentRect, null);
    }

    /**
     * Every resize recomputes the sizes and reloads all images, because the artwork and ratios
     * depend on the new dimensions.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        waveOffset = viewHeight * 0.0652F;
        setSize(bottleType);
    }

    /**
     * onDraw uses rate for the water height, the upward shift and the shadow alpha.
     */
    public void setRate(float rate) {
        this.rate = rate;
        invalidate();
    }

}
