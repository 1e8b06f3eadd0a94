/*
 * A seek bar whose steps span maxValue minus minValue, which also draws a blue marker at a
 * recommended value and a centered label below the marker. setRange sets the step count and
 * converts the recommended value into markerFraction. onLayout measures the padded track, and
 * onDraw places the marker and label after the standard bar.
 */
package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.common.utils.density.DensityUtils;
import com.velmerex.cmlib.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IntakeSeekBar extends AppCompatSeekBar {

    public float minValue;
    public float maxValue;
    public Paint markerPaint;
    public Paint textPaint;

    public int barWidth;
    public int barHeight;
    public int trackWidth;
    public int trackHeight;

    public String recommendText;

    public float textWidth;
    public float textOffsetY;
    /**
     * Set to 1 here, so before setRange the marker sits at the end of the track.
     */
    public float markerFraction = 1f;

    public IntakeSeekBar(Context context) {
        this(context, null);
    }

    public IntakeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(ContextCompat.getColor(context, R.color.colorBlue));
        barWidth = DensityUtils.dp2px(context, 2F);
        barHeight = DensityUtils.dp2px(context, 10F);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorBlack1));
        int textSize = (int) AutoSizeUtils.dp2px(context, 14);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textOffsetY = AutoSizeUtils.dp2px(context, 26);
        recommendText = context.getResources().getString(R.string.recommend);
        textWidth = textPaint.measureText(recommendText);
    }

    /**
     * minValue is lowered to maxValue when it exceeds it, and the recommended value is clamped into
     * the range. Example: range 1000 to 3000 gives max 2000; a recommended 2500 puts the marker at
     * fraction 0.75, or 0.25 in RTL.
     */
    public void setRange(float recommendedValue, float minValue, float maxValue) {
        if (minValue > maxValue) minValue = maxValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        int max = Math.round(maxValue - minValue);
        setMax(max);
        // 校验
        if (recommendedValue < minValue) recommendedValue = minValue;
        if (recommendedValue > maxValue) recommendedValue = maxValue;
        // Right-to-left mirrors the fraction.
        if (LAYOUT_DIRECTION_RTL == getLayoutDirection()) {
            // Dividing by at least 1 turns an empty range into fraction 0. The layout direction is
            // read only when setRange runs.
            markerFraction = (max - (recommendedValue - minValue)) / Math.max(max, 1);
        } else {
            markerFraction = (recommendedValue - minValue) / Math.max(max, 1);
        }
        invalidate();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The marker's left edge sits markerFraction of the track width past the start padding,
        // centered vertically in the padded height. trackWidth and trackHeight stay 0 until
        // onLayout runs.
        int left = (int) (getPaddingStart() + trackWidth * markerFraction);
        int top = (trackHeight - barHeight) >> 1;
        canvas.drawRect(left, top, left + barWidth, top + barHeight, markerPaint);
        // Keeps the label inside 0 to trackWidth: with a 60-pixel label and the marker at 10, the
        // label is centered at 30 instead.
        if (left - 0.5 * textWidth < 0) {
            left = (int) Math.ceil(0.5 * textWidth);
        } else if (left + 0.5 * textWidth > trackWidth) {
            left = (int) (trackWidth - 0.5 * textWidth);
        }
        // The baseline sits 26 dp below the marker's bottom edge.
        canvas.drawText(recommendText, left, top + barHeight + textOffsetY, textPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        trackWidth = right - left - getPaddingStart() - getPaddingEnd();
        trackHeight = bottom - top - getPaddingTop() - getPaddingBottom();
    }
}
