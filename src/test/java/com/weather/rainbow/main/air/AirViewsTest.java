/*
 * Robolectric tests that build two air-quality views off-screen and read the numbers they compute:
 * the day chart's line heights when every value is equal, and the circular gauge's animated sweep
 * and drawn value. The gauge animates on the main looper, so each gauge test advances that
 * looper's clock before reading animatedAngle.
 */
package com.weather.rainbow.main.air;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.weather.rainbow.main.air.view.SkyAirQualityDayChartView;
import com.weather.rainbow.main.air.view.progress.CircleProgressBar;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.bean.wrap.AqiDayInnerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirViewsTest {

    @Test
    public void dayChartWithEqualDaysDrawsAFlatLine() {
        SkyAirQualityDayChartView chart = new SkyAirQualityDayChartView(RuntimeEnvironment.getApplication());
        // All five numbers are 60, so the chart has no spread to scale; the asserts expect centre,
        // previous and next points all at the top padding, giving a flat line.
        chart.setDayChartData(new AqiDayInnerData("今天", "06/01", 60, 60, 60, 60, 60));
        assertEquals(chart.padding, chart.centerY, 0f);
        assertEquals(chart.centerY, chart.prevY, 0f);
        assertEquals(chart.centerY, chart.nextY, 0f);
    }

    @Test
    public void gaugeDrawsTheProgressSetInItsLayout() {
        // The progress comes only from the built attribute set, so this checks that the view reads
        // its own attribute when constructed.
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.circleProgress, "250").build());
        // Two seconds of looper time let the sweep animation reach its end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 280 degrees over 500: 250 fills 140 degrees.
        assertEquals(140f, bar.animatedAngle, 0.01f);
    }

    @Test
    public void gaugeBuiltInCodeDrawsItsValue() {
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication());
        // A 200 by 200 layout gives the gauge real bounds before it is drawn.
        bar.layout(0, 0, 200, 200);
        bar.setCurrentProgress(63);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        // 63 of 500 over 280 degrees: 63 × 280 / 500 = 35.28.
        assertEquals(35.28f, bar.animatedAngle, 0.01f);
        // The legacy canvas shadow records drawText calls, so the first text event is the number
        // the gauge printed.
        assertEquals("63", ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnTextEvent(0).text);
    }
}
