package com.velmerex.cmlib.main.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.velmerex.cmlib.R;

import androidx.core.content.ContextCompat;

/**
 * Water fill with a moving sine surface, drawn as one-pixel vertical lines. It keeps redrawing
 * itself for as long as onDraw runs.
 */
public class WaveView extends View {
    public Paint paint;

    /** Point of the first wave at the current X position */
    public PointF currentPoint;
    /** Point of the second wave at the current X position */
    public PointF secondPoint;

    /** View width */
    public float width;
    /** View height */
    public float height;

    /** Y position of the water surface */
    public float waveLevel;

    /** Current position in the unit cycle of waves. We use it for animation. */
    public int phaseStep = 0;

    /** Initially used amplitude of waves. The bigger the value, the higher the waves. */
    public float startAmplitude = 9.6f;
    /** Amplitude the animation reaches before going back to the start amplitude. */
    public float maxAmplitude = 10f;
    /** Currently used amplitude of the waves */
    public float amplitude = startAmplitude;

    /** Primary color of this wave view */
    public int primaryWaveColor;

    public ValueAnimator levelAnimator;
    public ValueAnimator amplitudeAnimator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    /**
     * This call should be used to set the the desired value that the value is progressing to fill up
     * @param level 0-10 where each value corresponds to a 10% increment like 1=10%. So, we have a scale to represent our values.
     */
    public void startWaves(int level) {

        /*
            the amplitude goes up to its maximum and back once, while the water level
            eases to its target position.
         */
        // Animations of an earlier call stop here, so only one pair writes the fields.
        if (amplitudeAnimator != null) amplitudeAnimator.cancel();
        if (levelAnimator != null) levelAnimator.cancel();
        amplitudeAnimator = ValueAnimator.ofFloat(startAmplitude, maxAmplitude);
        amplitudeAnimator.setDuration(1000);
        amplitudeAnimator.setInterpolator(new LinearInterpolator());
        amplitudeAnimator.addUpdateListener(valueAnimator -> amplitude = ((Float) valueAnimator.getAnimatedValue()));
        // With REVERSE and one repeat, the amplitude rises for 1 s and falls for 1 s. It is back
        // at startAmplitude as the 2 s level animation ends.
        amplitudeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnimator.setRepeatCount(1);

        // The target counts from the top: on a 1000 px view, level 5 gives 500, level 10 gives 0
        // (full) and level 0 gives the bottom. The animation starts from the current waveLevel.
        levelAnimator = ValueAnimator.ofFloat(waveLevel, height * (10 - level) / 10.0F);
        levelAnimator.setDuration(2000);
        levelAnimator.setInterpolator(new DecelerateInterpolator());
        // The update listeners only write fields. The visible frames come from the
        // postInvalidateDelayed loop in onDraw.
        levelAnimator.addUpdateListener(valueAnimator ->
                waveLevel = (Float) valueAnimator.getAnimatedValue());

        amplitudeAnimator.start();
        levelAnimator.start();
    }

    public final void initPaint(Context context) {
        primaryWaveColor = ContextCompat.getColor(context, R.color.colorBlue);
        paint = new Paint();
        paint.setColor(primaryWaveColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        currentPoint = new PointF(0f, 0f);
        secondPoint = new PointF(0f, 0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // at each iteration of the loop (going from the left to the right side of the view)
        // the height of the wave is computed; the second wave is the same wave shifted by PI/2.

        /*
        degrees we know that the pi goes:
        0=0
        45=PI/4
        90=PI/2
        135=3PI/4
        180=PI
        225=5PI/4
        270=3PI/2
        315=7PI/4
        360=2PI
        */
        currentPoint.x = 0f;

        // the phase moves by PI/8 on every frame
        double sinStep = Math.PI / 8;
        // This frame's phase is taken before phaseStep advances. phaseStep runs 0..16, which is 0
        // to 2π.
        double sinSubStep = sinStep * phaseStep;

        // wrap the phase step back to 0
        if (phaseStep == 16)
            phaseStep = 0;
        else
            phaseStep += 1;

        while (currentPoint.x < width) {
            // x in pixels is used as degrees, so one wave period spans 360 px. At x = 90 with
            // phase 0, the surface sits amplitude px above waveLevel.
            currentPoint.y = (float) (waveLevel - amplitude * Math.sin((Math.PI / 180) * currentPoint.x - sinSubStep));

            // the second wave is shifted by PI/2; its position is computed but not drawn
            secondPoint.y = (float) (waveLevel - amplitude * Math.sin((Math.PI / 180) * currentPoint.x - sinSubStep - (Math.PI / 2)));

            // Filling each column from the surface down to the view bottom forms the water body.
            canvas.drawLine(currentPoint.x, currentPoint.y, currentPoint.x, height, paint);
            currentPoint.x += 1;
        }

        // redraw about every 17 ms to keep the waves moving
        postInvalidateDelayed(17);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;

        // waveLevel is reset to 40% before startWaves, so every resize animates from there to
        // level 5 (50%). width and height must be set first, because startWaves and onDraw read
        // them.
        waveLevel = height * .4f;

        startWaves(5);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPrimaryWaveColor(int color) {
        primaryWaveColor = color;
        paint.setColor(color);
    }

    public void setAntiAlias(boolean antiAlias) {
        paint.setAntiAlias(antiAlias);
    }
}
