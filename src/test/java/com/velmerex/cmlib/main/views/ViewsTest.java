/*
 * Renders the app's custom views into bitmaps with Robolectric's native graphics and checks single
 * pixels at points worked out from each view's geometry. draw gives a view an exact size, lays it
 * out at the origin and paints it onto an ARGB_8888 bitmap, so pixel coordinates match the view's
 * own. Animated views are driven by idle, which moves the main looper's clock in 10 ms steps. A
 * pixel of 0 means nothing was painted there.
 */
package com.velmerex.cmlib.main.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velmerex.cmlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * Views are built on the application context, and color() resolves expected colours from it as
     * well.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The views are never attached to a window, so measure and layout must be called here. Tests
     * that draw once before setting data give the view its size first.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Child positions are relative to their parent, which works here because the parent is laid
     * out at 0,0; for example, a child at left 40 that is 40 wide is sampled at x 60.
     */
    private static int centre(Bitmap bitmap, View view) {
        return bitmap.getPixel(view.getLeft() + view.getWidth() / 2, view.getTop() + view.getHeight() / 2);
    }

    /**
     * Rounds up to whole 10 ms steps, so 750 gives 75 steps and 5 gives one step of 10 ms.
     */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private int color(int res) {
        return ContextCompat.getColor(context, res);
    }

    @Test
    public void medalsShowTheWeekGoalStatusOfSevenDays() {
        MedalView medals = new MedalView(context);
        // As DrinkStats.getWeekGoalStatus gives it: met, missed, then days to come as null.
        medals.setData(Arrays.asList(true, false, null, null, null, null, null));
        // A list of another length is ignored.
        medals.setData(Arrays.asList(false, true, true, true, true, true));
        Bitmap shown = draw(medals, 280, 40);
        // Only the first, seven-item list counts: a met day, a missed day and days to come each
        // get their own colour, and iv0 still shows the met colour.
        assertEquals(0xFFFFC107, centre(shown, medals.iv0));
        assertEquals(0xFF757575, centre(shown, medals.iv1));
        // Every null day from iv2 to iv6 shares one colour; the first and last of them are
        // sampled.
        assertEquals(0xFFD6D6D6, centre(shown, medals.iv2));
        assertEquals(0xFFD6D6D6, centre(shown, medals.iv6));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void lineChartDrawsItsData() {
        XLineChartView chart = new XLineChartView(context, Robolectric.buildAttributeSet().build());
        // This first draw gives the chart its size before any text or data is set.
        draw(chart, 400, 240);
        chart.setHorizontalText(Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        chart.setVerticalText(Arrays.asList("0", "25", "50", "75", "100"));
        chart.setData(Arrays.asList(30, 30, 30, 70, 70, 70, 70));
        Bitmap shown = draw(chart, 400, 240);
        // 2 px line over a chart 40..200 px high: 30 lies at y 152, 70 at y 88.
        assertEquals(color(R.color.colorPath), shown.getPixel(90, 151));
        assertEquals(color(R.color.colorPath), shown.getPixel(330, 87));
        // Above the flat 30 stretch nothing is painted.
        assertEquals(0, shown.getPixel(90, 87));

        // a single value sits at the left edge
        chart.setDataValue(Arrays.asList(50.0));
        assertEquals(chart.paddingLeft, chart.points.get(0).x, 0f);
    }

    @Test
    public void arcTicksColourTheProgressFromTheArcStart() {
        ArcProgress arc = new ArcProgress(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.progressColor, "#FF0000")
                .addAttribute(R.attr.unprogresColor, "#00FF00")
                .addAttribute(R.attr.borderWidth, "20px")
                .addAttribute(R.attr.tickWidth, "8px")
                .addAttribute(R.attr.tickDensity, "2")
                .build());
        // Half of the max, so the arc is half coloured.
        arc.setMax(100);
        arc.setProgress(50);
        Bitmap shown = draw(arc, 200, 200);
        // The ticks ring (95, 105) at radius 75..95; the 60 degree gap is at the bottom and the
        // first half runs clockwise from its left end.
        assertEquals(0xFFFF0000, shown.getPixel(21, 147));
        assertEquals(0xFFFF0000, shown.getPixel(52, 31));
        // Points on the right, such as (168, 147), 73 right and 42 down, are past the top and so
        // take the unprogressed colour.
        assertEquals(0xFF00FF00, shown.getPixel(168, 147));
        assertEquals(0xFF00FF00, shown.getPixel(138, 31));
        // 85 px straight below the centre lies inside the bottom gap, where nothing is painted.
        assertEquals(0, shown.getPixel(95, 190));
    }

    @Test
    public void waveFillsUpToTheLevelGiven() {
        WaveView wave = new WaveView(context, Robolectric.buildAttributeSet().build());
        // With anti-aliasing off, edge pixels are not blended, so a sampled pixel is either the
        // exact fill colour or empty.
        wave.setAntiAlias(false);
        draw(wave, 200, 200);
        // The clock runs 3 s both before and after startWaves so that the wave has reached its
        // level when it is drawn.
        idle(3000);
        wave.startWaves(2);
        idle(3000);
        Bitmap shown = draw(wave, 200, 200);
        // Level 2 of 10 leaves the surface 160 px down, give or take the 9.6 px amplitude.
        assertEquals(0, shown.getPixel(100, 130));
        // Level 2 of 10 puts the surface at 200 - 200 * 2 / 10 = 160. Row 130 is 30 px above it,
        // beyond the amplitude, and row 190 is 30 px below it, inside the water.
        assertEquals(color(R.color.colorBlue), shown.getPixel(100, 190));
    }

    @Test
    public void loadingArcTurnsThenCallsTheFinishListener() {
        LoadingView loading = new LoadingView(context, Robolectric.buildAttributeSet().build());
        draw(loading, 100, 100);
        List<String> finished = new ArrayList<>();
        // Frames follow the clock instead of running the animation through at once.
        ShadowChoreographer.setPaused(true);
        loading.startLoading(() -> finished.add("done"));
        // 750 ms is the halfway point the next comment refers to.
        idle(750);
        // Halfway the arc runs from 180 to 250 degrees; 215 is on it, 0 is not.
        Bitmap shown = draw(loading, 100, 100);
        // (10, 22) is 40 px left of and 28 px above the centre (50, 50), which is 215 degrees
        // clockwise from the right, inside 180 to 250; (98, 50) lies at 0 degrees.
        assertEquals(color(R.color.colorBlue), shown.getPixel(10, 22));
        assertEquals(0, shown.getPixel(98, 50));
        // At halfway the finish listener must not have run yet.
        assertEquals(0, finished.size());
        // 1000 ms more carries the clock well past the end, and the list shows the listener ran
        // exactly once.
        idle(1000);
        assertEquals(Arrays.asList("done"), finished);
    }

    @Test
    public void wheelReportsScaleCappedAndNormalised() {
        WheelRecyclerView wheel = new WheelRecyclerView(context);
        // Scales from 1 up to this cap are reported, with a normal value running from 0 at scale 1
        // to 1 at the cap.
        wheel.setTextSelectedScale(1.5f);
        List<String> heard = new ArrayList<>();
        wheel.setOnWheelScrollListener((target, scale, normal) -> heard.add(scale + "/" + normal));
        View row = new View(context);
        // 1.25 is under the cap: (1.25 - 1) / (1.5 - 1) = 0.5.
        wheel.notifyScaleChange(row, 1.25f);
        // 2 is capped to 1.5, which gives a normal value of 1.0.
        wheel.notifyScaleChange(row, 2f);
        // With no view there is no callback, so the list holds only two entries.
        wheel.notifyScaleChange(null, 1.25f);
        assertEquals(Arrays.asList("1.25/0.5", "1.5/1.0"), heard);
    }
}
