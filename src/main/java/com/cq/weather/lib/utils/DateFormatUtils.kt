package com.cq.weather.lib.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date helper: formats by pattern and parses without throwing.
 */
class DateFormatUtils {
    companion object {
        @JvmStatic
        fun getDateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.CHINA)

        /** The date [text] in [format], or null when it is null or does not parse. */
        @JvmStatic
        fun parse(format: DateFormat, text: String?): Date? {
            if (text == null) return null
            return try {
                format.parse(text)
            } catch (e: ParseException) {
                null
            }
        }
    }
}
