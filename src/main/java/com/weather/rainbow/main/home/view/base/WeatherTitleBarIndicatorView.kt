/*
 * Draws a row of dot indicators, one per count, with the dot at selectedIndex in the selected
 * color. updateIndicator stores both values and requests a redraw. Setting the properties directly
 * does not trigger a redraw.
 */
package com.weather.rainbow.main.home.view.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weather.rainbow.R

class WeatherTitleBarIndicatorView : View {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mIconSize by lazy { resources.getDimensionPixelOffset(R.dimen.weather_title_icon_size)
    }
    private val mIconGap by lazy { resources.getDimensionPixelOffset(R.dimen.weather_title_icon_gap)
    }
    private val mNormalColor by lazy { resources.getColor(R.color.white_certification) }
    private val mSelectedColor by lazy { resources.getColor(R.color.white) }

    var selectedIndex: Int = 0
    var count: Int = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn when there are no dots or the selection is past the end; a negative
        // selectedIndex draws every dot unselected.
        if (count == 0 || selectedIndex >= count) {
            return
        }

        // Each dot's diameter equals the view height, so centers sit at halfHeight + i * (height +
        // mIconGap); for height 20 and gap 8 they are 10, 38 and 66.
        val halfHeight = height / 2
        var left = halfHeight
        for (i in 0 until count) {
            paint.color = if (i == selectedIndex) {
                mSelectedColor
            } else {
                mNormalColor
            }
            canvas?.drawCircle(left.toFloat(), halfHeight.toFloat(), halfHeight.toFloat(), paint)
            left += height + mIconGap
        }
    }

    fun updateIndicator(selectedIndex: Int, count: Int) {
        this.selectedIndex = selectedIndex
        this.count = count
        invalidate()
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
