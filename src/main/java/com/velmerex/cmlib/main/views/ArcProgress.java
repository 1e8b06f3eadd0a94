/*
 * Draws a ProgressBar's progress as an arc with a gap, either as a solid stroke split into done
 * and undone parts or as a ring of short tick lines colored by progress. XML attributes are read
 * once in the constructor into three paints. onSizeChanged must run before onDraw because it
 * builds arcRect and the sweep gradient on the arc paint. The canvas is turned 90 degrees so the
 * gap, centered on angle 0, ends up at the bottom. An optional listener paints into an offscreen
 * bitmap that is drawn under the arc and freed on detach.
 */
package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.velmerex.cmlib.R;

import androidx.core.content.ContextCompat;

public class ArcProgress extends ProgressBar {

    /**
     * Defaults for absent attributes, converted with the display density while the fields are
     * initialized.
     */
    public final int defaultBorderWidth = dpToPx(15);
    public final int defaultTickWidth = dpToPx(2);
    public final int defaultRadius = dpToPx(72);

    public OnCenterDrawListener centerDrawer;

    // 圆环的颜色
    public int arcbgColor;
    // 未完成部分的颜色
    public int unprogressColor;
    // 已完成刻度的颜色
    public int progressColor;
    // 圆环的宽度
    public int borderWidth;
    // 刻度线的宽度
    public int tickWidth;
    // 刻度的密度
    public int tickDensity;
    // 弧形的半径
    public float radius;
    // 是否显示背景圆弧
    public boolean bgShow;
    // 圆弧的画笔
    public Paint arcPaint;
    // 未完成部分圆弧的画笔
    public Paint progressPaint;
    // 刻度条的画笔
    public Paint tickPaint;
    // 绘制圆弧的矩形区域
    public RectF arcRect;
    // 画弧的渐变
    public SweepGradient gradient;
    // 绘制样式
    public int progressStyle;
    // 圆弧缺口的角度
    public int degree;

    /**
     * Stored by setTProgress and returned by getTProgress; onDraw draws from getProgress instead.
     */
    public int tProgress;
    /**
     * Offscreen target for centerDrawer, created on first use in onDraw and released in
     * onDetachedFromWindow.
     */
    public Canvas bufferCanvas;
    public Bitmap buffer;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        progressStyle = 1;
        degree = 60;

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        borderWidth = array.getDimensionPixelOffset(R.styleable.ArcProgress_borderWidth, defaultBorderWidth);
        unprogressColor = array.getColor(R.styleable.ArcProgress_unprogresColor, 0xffeaeaea);
        progressColor = array.getColor(R.styleable.ArcProgress_progressColor, 0xffffff00);
        tickWidth = array.getDimensionPixelOffset(R.styleable.ArcProgress_tickWidth, defaultTickWidth);
        tickDensity = array.getInt(R.styleable.ArcProgress_tickDensity, 4);
        radius = array.getDimensionPixelOffset(R.styleable.ArcProgress_radius, defaultRadius);
        arcbgColor = array.getColor(R.styleable.ArcProgress_arcbgColor, 0xffeaeaea);
        // Tick spacing is clamped to 2..8 degrees, so 10 becomes 8 and 1 becomes 2, which also
        // keeps the divisor in onDraw from being 0.
        tickDensity = Math.max(Math.min(tickDensity, 8), 2);
        bgShow = array.getBoolean(R.styleable.ArcProgress_bgShow, false);
        degree = array.getInt(R.styleable.ArcProgress_degree, 60);
        progressStyle = array.getInt(R.styleable.ArcProgress_progressStyle, 1);
        boolean hasCap = array.getBoolean(R.styleable.ArcProgress_arcCapRound, false);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcbgColor);
        if (hasCap) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        arcPaint.setStrokeWidth(borderWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(unprogressColor);
        if (hasCap) {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        progressPaint.setStrokeWidth(borderWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(tickWidth);

        array.recycle();
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int getTProgress() {
        return this.tProgress;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The nulls make onDraw create a fresh buffer if the view is attached again.
        if (this.buffer != null) {
            this.buffer.recycle();
            this.buffer = null;
            this.bufferCanvas = null;
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(90.0f, getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);

        // The float cast avoids integer division, so progress 30 of 120 gives 0.25.
        float actProgress = (float) getProgress() / getMax();
        // With w = 300 and borderWidth = 40, arcRect.right is 280, so centerX = 140 + 20 = 160; Y
        // is derived from the width the same way.
        float centerX = this.arcRect.right / 2.0f + this.borderWidth / 2;
        float centerY = this.arcRect.right / 2.0f + this.borderWidth / 2;
        if (this.centerDrawer != null) {
            if (this.bufferCanvas == null) {
                // The bitmap is square with a side of 2 * radius.
                this.buffer = Bitmap.createBitmap(((int) this.radius) * 2, ((int) this.radius) * 2, Bitmap.Config.ARGB_8888);
                this.bufferCanvas = new Canvas(this.buffer);
            }
            // Clears the previous frame so the listener draws on a fully transparent bitmap.
            this.bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.centerDrawer.draw(this.bufferCanvas, this.arcRect, centerX, centerY, this.borderWidth, getProgress());
            // Drawn at the rotated canvas origin before any arc, so the arc draws over it.
            canvas.drawBitmap(this.buffer, 0.0f, 0.0f, null);
        }

        // The arc starts half the gap past angle 0; with degree 60 it runs from 30 for 300
        // degrees.
        int start = this.degree / 2;
        // Tick count is the arc span over the spacing, for example (360 - 60) / 4 = 75, and with
        // 0.25 progress (int) 18.75 = 18 ticks are colored.
        int tickAll = (360 - this.degree) / this.tickDensity;
        int tickProgress = (int) (tickAll * actProgress);

        // Style 0 draws the undone part from the progress end to the arc end, then the done part
        // from the start with the gradient paint.
        if (this.progressStyle == 0) {
            int arcAll = 360 - this.degree;
            canvas.drawArc(this.arcRect, start + arcAll * actProgress, arcAll - arcAll * actProgress, false, this.progressPaint);
            if (getProgress() > 0) {
                canvas.drawArc(this.arcRect, start, arcAll * actProgress, false, this.arcPaint);
            }
        } else {
            if (this.bgShow) {
                canvas.drawArc(this.arcRect, start, 360 - this.degree, false, this.arcPaint);
            }
            // Turns the top of the canvas, where each tick is drawn, to the arc's start angle.
            canvas.rotate(90 + start, centerX, centerY);
            for (int i = 0; i < tickAll; i++) {
                if (i < tickProgress) {
                    this.tickPaint.setColor(this.progressColor);
                } else {
                    this.tickPaint.setColor(this.unprogressColor);
                }
                // Each tick is a radial line about borderWidth long centered at y = borderWidth,
                // after which the canvas turns by tickDensity degrees for the next one.
                canvas.drawLine(centerX, this.borderWidth + this.borderWidth / 2, centerX, this.borderWidth - this.borderWidth / 2, this.tickPaint);
                canvas.rotate(this.tickDensity, centerX, centerY);
            }
        }

        // Undoes the initial rotation and all per-tick rotations at once.
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the stroke so the whole stroke stays inside the view.
        this.arcRect = new RectF(this.borderWidth / 2, this.borderWidth / 2, w - this.borderWidth / 2, h - this.borderWidth / 2);
        // Only arcPaint gets the gradient, so it colors the background arc and the done part in
        // style 0.
        this.gradient = new SweepGradient(this.arcRect.centerX(), this.arcRect.centerY(), new int[]{ContextCompat.getColor(getContext(), R.color.colorStart), ContextCompat.getColor(getContext(), R.color.colorEnd)}, null);
        this.arcPaint.setShader(this.gradient);
    }

    public void setOnCenterDraw(OnCenterDrawListener drawer) {
        this.centerDrawer = drawer;
    }

    public void setTProgress(int progress) {
        this.tProgress = progress;
    }

    /**
     * Called on each draw with the offscreen canvas, the arc bounds, the computed center, the
     * stroke width and the raw progress.
     */
    public interface OnCenterDrawListener {
        void draw(Canvas canvas, RectF arcRect, float centerX, float centerY, float borderWidth, int progress);
    }
}
