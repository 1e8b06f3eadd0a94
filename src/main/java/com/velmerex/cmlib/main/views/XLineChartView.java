/*
 * Draws a line chart made of horizontal grid lines, x and y text labels, ticks, a corner sign, a
 * unit string and an optional dashed average line. It also draws a dashed lead-in from the left
 * edge to the first point, and a smoothed series line with a fill beneath it. The data setters
 * convert values to pixel points with the layout stored by onSizeChanged and build the paths at
 * once, so onDraw only derives step sizes and paints. The axis range, label lists, dataStartIndex
 * and average value must therefore be set before the data, and data set before the first size
 * change is laid out on zero dimensions.
 */
package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cm.lib.utils.UtilsSize;

import com.velmerex.cmlib.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class XLineChartView extends View {
    public Context context = null;

    public Paint textPaint = null;
    public Paint yLabelPaint = null;
    public Paint gridPaint = null;
    public Paint linePaint = null;
    public Paint signPaint = null;
    public Paint fillPaint = null;
    public Paint pointPaint = null;
    public Paint averagePaint = null;

    //line
    public Path linePath = null;
    public Path fillPath = null;
    public Path averageAreaPath = null;
    public Path averageLinePath = null;

    public PathEffect dashEffect = null;

    public int width = 0;
    public int height = 0;
    /**
     * Number of x positions; setHorizontalText sets it to the label count, and it divides the
     * chart width for both labels and data points.
     */
    public int horizontalCount = 6;
    /**
     * Number of grid lines and y labels; setVerticalText sets it to the label count.
     */
    public int verticalCount = 5;
    public int gridStrokeWidth = 0;
    public int textSize = 0;
    public int lineStrokeWidth = 0;

    /**
     * Lower end of the value range that setData, setFloatData and computeAverageY map onto
     * chartHeight.
     */
    public int backgroundVerticalMinValue = 0;
    public float backgroundVerticalMaxValue = 100;
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public float paddingLeft = 0;
    public float paddingRight = 0;
    public float extraWidth = 0;

    /**
     * Pixel y of the baseline (height minus paddingBottom); points and grid lines are measured
     * upward from it.
     */
    public int bottomY = 0;
    public float chartWidth = 0;
    public int chartHeight = 0;

    /**
     * Recomputed on every draw by integer division, so a chartHeight of 250 with five rows gives
     * 62.
     */
    public int verticalStep = 0;
    public float horizontalStep = 0;

    public int signPadding = 0;
    public String sign;

    public List<Integer> data = null;
    public List<String> horizontalLabels = null;
    public List<String> verticalLabels = null;
    /**
     * Pixel positions filled by the data setters; buildPaths turns them into the drawn paths.
     */
    public ArrayList<PointF> points = null;
    public float pointStrokeWidth = 0;
    public int dashStrokeWidth;
    public Paint dashPaint;
    public float averageValue;
    public boolean showAverage = false;
    public float averageY;
    public int dashInterval = 15;
    /**
     * Copy of the first point, or null when there is no data, in which case drawAverageArea draws
     * nothing.
     */
    public PointF firstPoint = null;
    public PointF lastPoint = null;
    /**
     * Added to each index in setData and setFloatData, shifting the series right by that many x
     * steps.
     */
    public int dataStartIndex = 0;
    public String unitString = null;

    public XLineChartView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public XLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化画笔
     */
    public void init() {
        // Sizes are converted from dp once here; the paints and paths created below are reused by
        // every draw.
        gridStrokeWidth = UtilsSize.dpToPx(context, 0.4f);
        textSize = UtilsSize.dpToPx(context, 9);
        lineStrokeWidth = UtilsSize.dpToPx(context, 1);
        pointStrokeWidth = UtilsSize.dpToPx(context, 1.3f);
        dashStrokeWidth = UtilsSize.dpToPx(context, 0.5f);

        paddingTop = UtilsSize.dpToPx(context, 20);
        paddingBottom = UtilsSize.dpToPx(context, 20);

        paddingLeft = UtilsSize.dpToPx(context, 32);
        paddingRight = UtilsSize.dpToPx(context, 20);
        extraWidth = 0;

        signPadding = UtilsSize.dpToPx(context, 3);


        horizontalLabels = new ArrayList<String>();
        verticalLabels = new ArrayList<String>();
        points = new ArrayList<PointF>();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFF999999);


        yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setTextAlign(Align.RIGHT);
        yLabelPaint.setTextSize(textSize);
        yLabelPaint.setColor(0xFF999999);


        signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        signPaint.setTextAlign(Align.RIGHT);
        signPaint.setTextSize(textSize);
        int colorScale = ContextCompat.getColor(getContext(), R.color.colorScale);
        signPaint.setColor(colorScale);


        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int gridColor = ContextCompat.getColor(getContext(), R.color.colorChartLine);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Style.STROKE);
        gridPaint.setStrokeWidth(gridStrokeWidth);


        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setDither(true);
        linePaint.setFilterBitmap(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeCap(Cap.ROUND);
        linePaint.setStrokeJoin(Join.ROUND);
        linePaint.setStrokeWidth(lineStrokeWidth);
        int colorPath = ContextCompat.getColor(getContext(), R.color.colorPath);
        linePaint.setColor(colorPath);


        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setDither(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setStyle(Style.FILL);
        int colorPathFill = ContextCompat.getColor(getContext(), R.color.colorPathFill);
        fillPaint.setColor(colorPathFill);


        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Style.FILL_AND_STROKE);
        pointPaint.setStrokeWidth(pointStrokeWidth);
        averagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePath = new Path();
        fillPath = new Path();
        averageAreaPath = new Path();
        averageLinePath = new Path();


        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStrokeWidth(dashStrokeWidth);
        dashPaint.setStyle(Style.STROKE);
        int colorDash = ContextCompat.getColor(getContext(), R.color.colorChartDashLine);
        dashPaint.setColor(colorDash);
        dashPaint.setStrokeCap(Cap.ROUND);
        dashPaint.setStrokeJoin(Join.ROUND);
        // Dashes and gaps are each dashInterval pixels long, and the pattern starts dashInterval
        // pixels in.
        dashEffect = new DashPathEffect(new float[]{dashInterval, dashInterval, dashInterval, dashInterval}, dashInterval);
        dashPaint.setPathEffect(dashEffect);

    }

    public final void drawAverageLine(Canvas canvas) {
        canvas.drawPath(averageLinePath, dashPaint);
    }

    public final void drawAverageArea(Canvas canvas) {
        // Nothing is drawn when the series starts at the left edge, as with dataStartIndex 0,
        // since the lead-in would have no width.
        if (firstPoint == null || paddingLeft == firstPoint.x) return;

        averagePaint.setColor(0x30FFFFFF);
        averagePaint.setPathEffect(dashEffect);
        // The dashed stroke runs from the left end of the baseline up to the first point; the path
        // below fills the triangle under it in a second color with no dashes.
        canvas.drawLine(paddingLeft, bottomY, firstPoint.x, firstPoint.y, averagePaint);


        averageAreaPath.reset();
        averageAreaPath.moveTo(paddingLeft, bottomY);
        averageAreaPath.lineTo(firstPoint.x, firstPoint.y);
        averageAreaPath.lineTo(firstPoint.x, bottomY);
        averageAreaPath.close();

        averagePaint.setColor(0x08FFFFFF);
        averagePaint.setPathEffect(null);
        canvas.drawPath(averageAreaPath, averagePaint);

    }

    public final void drawLines(Canvas canvas) {
        canvas.drawPath(linePath, linePaint);
        // The fill is drawn after the stroke, so it covers the stroke's lower half.
        canvas.drawPath(fillPath, fillPaint);
        // A single point gives paths with no segments, so it is drawn as a dot with the line paint
        // instead.
        if (points != null && points.size() == 1) {
            PointF point = points.get(0);
            canvas.drawPoint(point.x, point.y, linePaint);
        }
    }

    public final void drawGrid(Canvas canvas) {
        for (int i = 0; i < verticalCount; i++) {
            // Line i sits verticalStep * i above the baseline, the same y that drawVerticalLabels
            // uses for label i.
            int startY = bottomY - verticalStep * i;
            canvas.drawLine(paddingLeft, startY, width - paddingRight, startY, gridPaint);
        }
    }

    public final void drawHorizontalLabels(Canvas canvas) {
        if (horizontalLabels == null || horizontalLabels.isEmpty()) {
            return;
        }

        // Labels are drawn only when there are at least horizontalCount of them; setHorizontalText
        // makes the two equal.
        if (horizontalLabels.size() >= horizontalCount) {
            int size = horizontalLabels.size();
            float startX;

            Paint.FontMetrics fontMetrics = yLabelPaint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;
            // The baseline lies fontHeight / 2 - 2 px above the view's bottom edge, the same rule
            // drawSign uses, so both texts share a line.
            float toY = height - fontHeight / 2 + 2;


            textPaint.setTextAlign(Align.CENTER);
            for (int i = 0; i < horizontalCount; i++) {
                // With more than 12 labels only every fifth is drawn; 24 labels draw indices 0, 5,
                // 10, 15 and 20.
                if (size > 12 && i % 5 != 0) {
                    continue;
                }
                // Label i is centred at i / (horizontalCount - 1) of the chart width, the spacing
                // data points use when dataStartIndex is 0.
                startX = paddingLeft + i / ((float) (horizontalCount - 1)) * chartWidth;
                canvas.drawText(horizontalLabels.get(i), (int) startX, toY, textPaint);
            }

            if (TextUtils.isEmpty(unitString)) return;
            textPaint.setTextAlign(Align.LEFT);
            // The unit text is left-aligned at x 0, inside the left padding, on the label
            // baseline.
            canvas.drawText(unitString, 0, toY, textPaint);
        }
    }

    public void drawSign(Canvas canvas) {

        Paint.FontMetrics fontMetrics = signPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        if (!TextUtils.isEmpty(sign)) {
            final float toY = height - fontHeight / 2 + 2;
            // Right alignment makes the text end signPadding px from the right edge.
            canvas.drawText(sign, width - signPadding, toY, signPaint);
        }
    }

    public float getBackgroundVerticalMaxValue() {
        return backgroundVerticalMaxValue;
    }

    public int getBackgroundVerticalMinValue() {
        return backgroundVerticalMinValue;
    }

    public List<Integer> getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }

    public final void drawTicks(Canvas canvas) {
        float startX;
        int startY = bottomY;
        for (int i = 0; i < horizontalCount; i++) {
            startX = paddingLeft + i * horizontalStep;
            // Index 0 is skipped, so the left edge has no tick; the others hang signPadding px
            // below the baseline.
            if (i == 0) {
                continue;
            }
            canvas.drawLine(startX, startY, startX, startY + signPadding, gridPaint);
        }
    }

    public final void drawVerticalLabels(Canvas canvas) {
        if (verticalLabels == null || verticalLabels.isEmpty()) {
            return;
        }

        // As with the x labels, at least verticalCount entries are needed.
        if (verticalLabels.size() >= verticalCount) {
            yLabelPaint.setTextAlign(Align.LEFT);
            float startY;

            Paint.FontMetrics fontMetrics = yLabelPaint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;

            for (int i = 0; i < verticalCount; i++) {
                startY = bottomY - verticalStep * i;
                // Each baseline is half a font height above its grid line, drawn from x 0 into the
                // left padding.
                canvas.drawText(verticalLabels.get(i), 0, startY - fontHeight / 2, yLabelPaint);
            }
        }
    }

    /**
     * Rebuilds every path from pixel points; averageY must already be current, since the average
     * line is placed from it.
     */
    public final void buildPaths(List<PointF> points) {
        linePath.reset();
        fillPath.reset();
        averageLinePath.reset();
        firstPoint = null;

        // Resetting first means empty input clears every path and the first point.
        if (points == null || points.isEmpty()) return;

        firstPoint = new PointF(points.get(0).x, points.get(0).y);
        lastPoint = new PointF(points.get(0).x, points.get(0).y);

        averageLinePath.moveTo(paddingLeft, averageY);
        // The average line spans the full chart width, wherever the data starts or ends.
        averageLinePath.lineTo(paddingLeft + chartWidth, averageY);

        float startX = 0;
        PointF control1 = new PointF();
        PointF control2 = new PointF();
        PointF last = new PointF();
        for (int i = 0; i < points.size() - 1; i++) {

            float sx = points.get(i).x;
            float sy = points.get(i).y;

            if (i == 0) {
                fillPath.moveTo(sx, sy);
                linePath.moveTo(sx, sy);
                startX = sx;
            }
            PointF start = points.get(i);
            PointF end = points.get(i + 1);

            // Both control points share the midpoint x, one at the start's y and one at the end's,
            // giving a segment that is flat at each data point; (0,100) to (40,60) uses controls
            // (20,100) and (20,60).
            float px = (start.x + end.x) / 2;

            control1.y = start.y;
            control1.x = px;

            control2.y = end.y;
            control2.x = px;


            fillPath.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y);
            linePath.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y);

            last = end;

        }

        // With two or more points, the fill is closed down to bottomY at the last x, across to the
        // first x and back up; lastPoint only moves here.
        if (points.size() > 1) {
            lastPoint.x = last.x;
            lastPoint.y = last.y;

            fillPath.lineTo(last.x, bottomY);
            fillPath.lineTo(startX, bottomY);
            fillPath.close();
        }
    }

    public final void computeAverageY() {
        // The same mapping as data points: an average equal to the maximum lands on paddingTop,
        // and one at the minimum lands on bottomY.
        averageY = paddingTop + (chartHeight - (averageValue - backgroundVerticalMinValue) / (backgroundVerticalMaxValue - backgroundVerticalMinValue) * chartHeight);
        // A value at or below the minimum would sit on the baseline; it is held one line width
        // above it instead.
        final float limitY = bottomY - lineStrokeWidth;
        if (averageY >= limitY) {
            averageY = limitY;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Steps are derived at draw time from the current counts, so label changes show on the
        // next draw.
        horizontalStep = chartWidth / (horizontalCount - 1);
        verticalStep = chartHeight / (verticalCount - 1);

        // The grid and text go first and the series last, so the line and fill cover the grid.
        drawGrid(canvas);
        drawHorizontalLabels(canvas);
        drawTicks(canvas);
        drawVerticalLabels(canvas);
        drawSign(canvas);
        drawAverageArea(canvas);
        if (showAverage) drawAverageLine(canvas);
        drawLines(canvas);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Only the layout values change here; existing points keep their old coordinates until a
        // data setter runs again.
        bottomY = height - paddingBottom;
        chartWidth = width - paddingLeft - extraWidth - paddingRight;
        chartHeight = bottomY - paddingTop;

    }

    /**
     * Read only by computeAverageY, which runs inside setData and setFloatData, so set this before
     * the data.
     */
    public void setAverageValue(float averageValue) {
        this.averageValue = averageValue;
    }

    public void setBackgroundVerticalMaxValue(float backgroundVerticalMaxValue) {
        this.backgroundVerticalMaxValue = backgroundVerticalMaxValue;
    }

    public void setBackgroundVerticalMinValue(int backgroundVerticalMinValue) {
        this.backgroundVerticalMinValue = backgroundVerticalMinValue;
    }

    public void setData(List<Integer> data) {
        // Points are cleared even for null data, so null empties the chart.
        points.clear();
        if (data != null) {

            int length = data.size();
            for (int i = 0; i < length; i++) {
                int value = data.get(i);
                PointF point = new PointF();
                // With chartWidth 300, horizontalCount 7, dataStartIndex 0 and index 3, the point
                // is 300 * 3 / 6 = 150 px right of paddingLeft.
                float px = chartWidth * (i + dataStartIndex) / (horizontalCount - 1);
                point.x = paddingLeft + px;
                // With paddingTop 20, chartHeight 200, range 0..100 and value 25, py = 20 + 200 -
                // 50 = 170; larger values sit higher.
                float py = paddingTop + (chartHeight - (value - backgroundVerticalMinValue) / (backgroundVerticalMaxValue - backgroundVerticalMinValue) * chartHeight);
                final float limitY = bottomY - lineStrokeWidth;
                if (py >= limitY) {
                    py = limitY;
                }
                point.y = py;
                points.add(point);
            }

        }
        computeAverageY();
        buildPaths(points);
        invalidate();
    }

    public void setDataStartIndex(int dataStartIndex) {
        this.dataStartIndex = dataStartIndex;
    }

    public void setDataValue(List<Double> data) {
        // Null input returns with the existing points left as they were.
        if (data == null) {
            return;
        }
        points.clear();
        int length = data.size();
        for (int i = 0; i < length; i++) {
            double value = data.get(i);
            PointF point = new PointF();
            // A single value sits at the left edge.
            float px = chartWidth * i / Math.max(1, data.size() - 1);
            point.x = paddingLeft + px;
            // Height is value / backgroundVerticalMaxValue of chartHeight above the baseline; a
            // maximum of 100 and a value of 50 give paddingTop + chartHeight / 2. averageY is not
            // recomputed here.
            float py = paddingTop + (chartHeight - ((float) value / backgroundVerticalMaxValue) * chartHeight);
            final float limitY = bottomY - lineStrokeWidth;
            if (py >= limitY) {
                py = limitY;
            }
            point.y = py;
            points.add(point);
        }

        buildPaths(points);
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Same mapping as setData, for float values.
     */
    public void setFloatData(List<Float> data) {
        points.clear();
        if (data != null) {

            int length = data.size();
            for (int i = 0; i < length; i++) {
                float value = data.get(i);
                PointF point = new PointF();
                float px = chartWidth * (i + dataStartIndex) / (horizontalCount - 1);
                point.x = paddingLeft + px;
                float py = paddingTop + (chartHeight - (value - backgroundVerticalMinValue) / (backgroundVerticalMaxValue - backgroundVerticalMinValue) * chartHeight);
                final float limitY = bottomY - lineStrokeWidth;
                if (py >= limitY) {
                    py = limitY;
                }
                point.y = py;
                points.add(point);
            }

        }
        computeAverageY();
        buildPaths(points);
        invalidate();
    }

    public void setHorizontalText(List<String> horizontalText) {
        if (horizontalText == null) {
            return;
        }
        this.horizontalLabels = horizontalText;
        // Keeps the caller's list and resizes the x axis to its length; call this before a data
        // setter, since point x positions use horizontalCount.
        this.horizontalCount = horizontalText.size();
    }

    public void setShowAverage(boolean showAverage) {
        this.showAverage = showAverage;
        invalidate();
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUnitString(String unitString) {
        this.unitString = unitString;
    }

    public void setVerticalText(List<String> verticalText) {
        if (verticalText == null) {
            return;
        }

        this.verticalLabels = verticalText;
        // Keeps the caller's list and sets the grid row count, which the row spacing uses at the
        // next draw.
        this.verticalCount = verticalText.size();
    }

}
