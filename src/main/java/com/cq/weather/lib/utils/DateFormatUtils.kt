package com.cq.weather.lib.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The date helper: formats by pattern, parses without throwing, and names days.
 */
class DateFormatUtils {
    companion object {
        /** A format for [pattern]; the default is the app's date form "yyyy-MM-dd". */
        @JvmStatic
        @JvmOverloads
        fun getDateFormat(pattern: String = "yyyy-MM-dd"): SimpleDateFormat = SimpleDateFormat(pattern, Locale.CHINA)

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

        /**
         * 昨天, 今天 or 明天 for a "yyyy-MM-dd" date near today, else its weekday (周一 … 周日);
         * "" when the text does not parse.
         */
        @JvmStatic
        fun relativeDayName(date: String?): String {
            val day = parse(getDateFormat(), date) ?: return ""
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            val diff = Math.round((day.time - today.timeInMillis) / 86_400_000.0)
            return when (diff) {
                -1L -> "昨天"
                0L -> "今天"
                1L -> "明天"
                else -> getDateFormat("E").format(day).replace("星期", "周")
            }
        }

        /** The day of the month with two digits: 5 → "05". */
        @JvmStatic
        fun formatDay(day: Int): String = String.format(Locale.CHINA, "%02d", day)

        /** The English name of a Chinese weekday character: "六" → "Saturday"; "" for others. */
        @JvmStatic
        fun getWeekText(week: String?): String {
            val i = "一二三四五六日".indexOf(week ?: "")
            return if (week?.length == 1 && i >= 0) WEEKS[i] else ""
        }

        /** The short English name of a month 1..12: 3 → "Mar"; "" for others. */
        @JvmStatic
        fun getMonthText(month: Int): String = if (month in 1..12) MONTHS[month - 1] else ""

        private val WEEKS = arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
        private val MONTHS = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
    }
}
