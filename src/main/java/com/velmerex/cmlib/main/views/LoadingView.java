/*
 * Draws one round-capped arc that a 1.5-second animation carries clockwise while it grows and then
 * shrinks away, and calls a listener when the run ends. ObjectAnimator drives the arc through
 * setStartAngle and setSweepAngle by property name, and each setter redraws the view. onLayout
 * fits the circle into the padded area.
 */
package com.velmerex.cmlib.main.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velmerex.cmlib.R;

public class LoadingView extends View {

    public int startAngle = -90;/*圆弧开始角度*/

    /**
     * Starts at 0, so nothing is visible until the animation runs.
     */
    public int sweepAngle;/*圆弧扫描角度*/

    public Paint arcPaint;/*画笔*/

    public float strokeWidth;/*宽度*/

    public RectF arcRect;/*圆弧占用的位置*/

    public AnimatorSet animatorSet;/*动画集合*/

    public FinishListener finishListener;/*动画监听*/

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
        initAnimator();
    }

    /*初始化画笔*/
    public final void initPaint(Context context) {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorBlue));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = context.getResources().getDisplayMetrics().density * 3 + 0.5F;
        arcPaint.setStrokeWidth(strokeWidth);
        arcRect = new RectF();
    }

    /*初始化动画*/
    public final void initAnimator() {
        animatorSet = new AnimatorSet();
        // The property names must match the public setters, because ObjectAnimator finds them by
        // name. The keyframes are spread evenly over the duration: the start moves from the top at
        // -90 degrees through a full turn while the sweep goes 30, 80, 70, 20 and then 0.
        ObjectAnimator startAnim = ObjectAnimator.ofInt(this, "startAngle", -90, 80, 180, 250, 270);
        ObjectAnimator sweepAnim = ObjectAnimator.ofInt(this, "sweepAngle", 30, 80, 70, 20, 0);
        animatorSet.playTogether(startAnim, sweepAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishListener != null) finishListener.onFinished();
            }
        });
        animatorSet.setDuration(1500);
    }

    /**
     * @param finishListener 注册监听器,启动动画
     */
    public void startLoading(FinishListener finishListener) {
        // The listener is replaced even during a run. A running animation is not restarted, and
        // its end reports to the new listener.
        this.finishListener = finishListener;
        if (!animatorSet.isRunning()) animatorSet.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left - getPaddingLeft() - getPaddingRight();
        int h = bottom - top - getPaddingTop() - getPaddingBottom();
        int size = Math.min(w, h);
        int l = (w - size) / 2 + getPaddingLeft();
        int t = (h - size) / 2 + getPaddingTop();
        // Uses the largest centered square in the padded area, inset by half the stroke so the
        // stroke stays inside. A 100 by 60 area gives a 60 square shifted 20 right, and a
        // 6.5-pixel stroke at density 2 insets it by 3.25.
        float padding = strokeWidth / 2.0f;
        arcRect.left = l + padding;
        arcRect.top = t + padding;
        arcRect.right = l + size - padding;
        arcRect.bottom = t + size - padding;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public interface FinishListener {
        void onFinished();
    }
}
