/*
 * Always reports itself focused, because TextView scrolls marquee text only while focused or
 * selected; this keeps it scrolling without holding real input focus.
 */
package com.weather.rainbow.main.advert.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView:AppCompatTextView {
    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr:Int):super(context, attrs,defStyleAttr)
    override fun isFocused(): Boolean {
        return true
    }
}
