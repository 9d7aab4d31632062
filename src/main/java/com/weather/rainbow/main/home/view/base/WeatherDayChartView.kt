/*
 * Draws two overlapping series for one chart slot. Each series gets a point at the view's
 * horizontal center and line segments toward a previous and a next value placed half of chartWidth
 * beyond the left and right edges. setDayChartData turns a pair of DayChartData into pixel
 * positions held in the six point fields, and onDraw reads only those fields. Until that call, the
 * current points sit at the origin and no segments are drawn. Vertically, minValue maps to the
 * bottom padding line and maxValue to the top one.
 */
package com.weather.rainbow.main.home.view.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.weather.rainbow.R

class WeatherDayChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Values for one series in one slot: the neighbor on each side, the current value, and the
     * range used for vertical scaling.
     */
    data class DayChartData(val lastValue: Int, val afterValue: Int, val currentValue: Int, val maxValue: Int, val minValue: Int)
    val padding by lazy { resources.getDimensionPixelOffset(R.dimen.weather_chart_padding_v) }
    val chartWidth by lazy { resources.getDimensionPixelOffset(R.dimen.weather_chart_width) }
    val chartHeight by lazy { resources.getDimensionPixelOffset(R.dimen.weather_chart_height) }
    val strokeWidth by lazy { resources.getDimensionPixelOffset(R.dimen.weather_chart_stroke_width) }
    val pointRadius by lazy { resources.getDimensionPixelOffset(R.dimen.weather_chart_point_radius) }
    val lineColor by lazy { resources.getColor(R.color.colorMainBlue) }
    val secondLineColor by lazy { resources.getColor(R.color.colorCyan) }
    /**
     * Stays at the origin until setDayChartData runs; the prev and next fields stay null until
     * then, so onDraw draws no segments.
     */
    var firstCurrentPoint = PointF()
    var secondCurrentPoint = PointF()
    var firstPrevPoint: PointF? = null
    var firstNextPoint: PointF? = null
    var secondPrevPoint: PointF? = null
    var secondNextPoint: PointF? = null
    init {
        paint.style = Paint.Style.FILL
        paint.strokeWidth = strokeWidth.toFloat()
    }
    val fillColor by lazy { resources.getColor(R.color.main_background) }
    /**
     * Segments are drawn before the point, so the filled circle in the background color covers
     * their ends; a ring in the series color is then stroked on top. The second series is drawn
     * last and lies over the first where they cross.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // first
        paint.color = lineColor
        // Style is reset here because the paint is left in FILL by init, and color and style
        // change again within each pass.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        firstPrevPoint?.let {
            canvas.drawLine(it.x, it.y, firstCurrentPoint.x, firstCurrentPoint.y, paint)
        }
        firstNextPoint?.let {
            canvas.drawLine(firstCurrentPoint.x, firstCurrentPoint.y, it.x, it.y, paint)
        }
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(firstCurrentPoint.x, firstCurrentPoint.y, pointRadius.toFloat(), paint)
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        canvas.drawCircle(firstCurrentPoint.x, firstCurrentPoint.y, pointRadius.toFloat(), paint)

        // second
        paint.color = secondLineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        secondPrevPoint?.let {
            canvas.drawLine(it.x, it.y, secondCurrentPoint.x, secondCurrentPoint.y, paint)
        }
        secondNextPoint?.let {
            canvas.drawLine(secondCurrentPoint.x, secondCurrentPoint.y, it.x, it.y, paint)
        }
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(secondCurrentPoint.x, secondCurrentPoint.y, pointRadius.toFloat(), paint)
        paint.color = secondLineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        canvas.drawCircle(secondCurrentPoint.x, secondCurrentPoint.y, pointRadius.toFloat(), paint)
    }

    /**
     * Gives pixels per unit of value over the height left after padding at top and bottom; for
     * chartHeight 100, padding 10, min 10 and max 30 this is 80 / 20 = 4. A zero range returns 0,
     * so every point falls on the bottom padding line instead of dividing by zero.
     */
    private fun computeScale(dayChartData: DayChartData): Float {
        val diff = dayChartData.maxValue - dayChartData.minValue
        if (diff == 0) return 0f
        return (chartHeight - 2 * padding) / diff.toFloat()
    }

    private fun buildLeftPoint(dayChartData: DayChartData): PointF? {
        // A lastValue of -200 yields null, and onDraw then draws no left segment.
        if (dayChartData.lastValue == -200) return null
        val scale = computeScale(dayChartData)
        val maxY = chartHeight - padding
        val centerY = maxY - (dayChartData.lastValue - dayChartData.minValue) * scale
        // Half of chartWidth to the left of the view's left edge, so this segment runs out of the
        // view.
        val centerX = -chartWidth / 2.0f
        return PointF(centerX, centerY)
    }

    private fun buildRightPoint(dayChartData: DayChartData): PointF? {
        if (dayChartData.afterValue == -200) return null
        val scale = computeScale(dayChartData)
        val maxY = chartHeight - padding
        val centerY = maxY - (dayChartData.afterValue - dayChartData.minValue) * scale
        // One and a half chartWidth from the left edge, mirroring the left point around the center
        // at chartWidth / 2.
        val centerX = chartWidth / 2.0f * 3
        return PointF(centerX, centerY)
    }

    private fun updateCurrentPoint(dayChartData: DayChartData, isFirst: Boolean) {
        val scale = computeScale(dayChartData)
        val centerX = chartWidth / 2.0f
        val maxY = chartHeight - padding
        // With the example scale of 4, padding 10 and chartHeight 100, a currentValue of 20 lands
        // at 90 - (20 - 10) * 4 = 50.
        val centerY = maxY - (dayChartData.currentValue - dayChartData.minValue) * scale
        if (isFirst) {
            firstCurrentPoint?.set(centerX, centerY)
        } else {
            secondCurrentPoint?.set(centerX, centerY)
        }
    }

    fun setDayChartData(dayChartData: List<DayChartData>) {
        // Any list that does not have exactly two entries is ignored, and the earlier points stay
        // in place.
        if (dayChartData.size != 2) return
        updateCurrentPoint(dayChartData[0], isFirst = true)
        updateCurrentPoint(dayChartData[1], isFirst = false)

        dayChartData[0].let {
            firstPrevPoint = buildLeftPoint(it)
            firstNextPoint = buildRightPoint(it)
        }
        dayChartData[1].let {
            secondPrevPoint = buildLeftPoint(it)
            secondNextPoint = buildRightPoint(it)
        }
        invalidate()
    }
}
