package app.list.items

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Whole days from now until date, an ISO date such as "2024-05-01" or "2024-05-01T00:00:00.000Z"
 * (only its first ten characters are read, as a UTC date). 0 for a missing or unreadable date,
 * negative once the date has passed.
 */
fun getDifferenceDays(date: String?): Long {
    if (date == null || date.length < 10) return 0
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val end = try {
        format.parse(date.substring(0, 10)) ?: return 0
    } catch (e: ParseException) {
        return 0
    }
    return (end.time - System.currentTimeMillis()) / 86_400_000L
}
