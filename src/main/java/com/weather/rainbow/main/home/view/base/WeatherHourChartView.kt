/*
 * Draws one hour slot of a line chart: a point at the slot's center, with segments toward the
 * previous and next values placed half a slot beyond each edge. setDayChartData computes every
 * position into nullable fields from the dimensions loaded by initDimens. onDraw reads those
 * fields with non-null assertions and only draws once hourData has been set by that call.
 */
package com.weather.rainbow.main.home.view.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weather.rainbow.R

class WeatherHourChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {
    data class HourChartData(val lastValue: Int, val afterValue: Int, val currentValue: Int, val maxValue: Int, val minValue: Int, val isNow: Boolean)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var horizontalPadding: Int? = null
    var strokeWidth: Int? = null
    var pointRadius: Int? = null
    var lineColor: Int? = null
    var pointFillColor: Int? = null
    var slotWidth: Int? = null
    var chartWidth: Int? = null
    var scale: Float? = null
    var centerX: Int? = null
    var centerY: Float? = null
    var leftX: Int? = null
    var leftY: Float? = null
    var rightX: Int? = null
    var rightY: Float? = null
    var dataCount: Int? = null
    var hourData: HourChartData? = null
    init {
        initDimens()
    }
    /**
     * Called from init; it leaves the paint in STROKE with lineColor, which is the state onDraw
     * relies on for its first segments.
     */
    fun initDimens() {
        horizontalPadding = resources.getDimensionPixelOffset(R.dimen.weather_hour_chart_horizontal_padding)
        slotWidth = resources.getDimensionPixelOffset(R.dimen.weather_hour_chart_slot_width)
        chartWidth = resources.getDimensionPixelOffset(R.dimen.weather_hour_chart_width)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.weather_chart_stroke_width)
        pointRadius = resources.getDimensionPixelOffset(R.dimen.weather_chart_point_radius)
        lineColor = resources.getColor(R.color.colorCyan)
        pointFillColor = resources.getColor(R.color.main_background)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth!!.toFloat()
        paint.color = lineColor!!
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        hourData?.run {
            // A value of -200 in lastValue or afterValue suppresses that segment; the matching
            // coordinates are still computed but not used.
            if (lastValue != -200) {
                canvas?.drawLine(leftX!!.toFloat(), leftY!!, centerX!!.toFloat(), centerY!!, paint)
            }
            if (afterValue != -200) {
                canvas?.drawLine(centerX!!.toFloat(), centerY!!, rightX!!.toFloat(), rightY!!, paint)
            }
            paint.color = pointFillColor!!
            paint.style = Paint.Style.FILL
            canvas?.drawCircle(centerX!!.toFloat(), centerY!!, pointRadius!!.toFloat(), paint)
            // Restoring color and style here leaves the paint ready for the segments of the next
            // draw.
            paint.color = lineColor!!
            paint.style = Paint.Style.STROKE
            canvas?.drawCircle(centerX!!.toFloat(), centerY!!, pointRadius!!.toFloat(), paint)
        }
    }

    fun setDayChartData(hourChartData: HourChartData) {
        hourData = hourChartData
        // A zero range falls back to 1, so when every value equals minValue all points sit on the
        // bottom padding line.
        dataCount = (hourChartData.maxValue - hourChartData.minValue).takeIf { it != 0 } ?: 1
        scale = (chartWidth!! - 2 * horizontalPadding!!) * 1.0F / dataCount!!
        centerX = slotWidth!! / 2
        // chartWidth serves as the vertical extent here. For chartWidth 120, padding 10, min 0 and
        // max 10 the scale is 10, and a currentValue of 5 gives 110 - 50 = 60.
        centerY = (chartWidth!! - horizontalPadding!!) - (hourChartData.currentValue - hourChartData.minValue) * scale!!
        // Integer division: with slotWidth 41, leftX is -20, centerX 20 and rightX 61.
        leftX = -slotWidth!! / 2
        leftY = (chartWidth!! - horizontalPadding!!) - (hourChartData.lastValue - hourChartData.minValue) * scale!!
        rightX = slotWidth!! * 3 / 2
        rightY = (chartWidth!! - horizontalPadding!!) - (hourChartData.afterValue - hourChartData.minValue) * scale!!
        invalidate()
    }
}
