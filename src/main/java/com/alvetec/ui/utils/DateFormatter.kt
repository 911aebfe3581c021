/*
 * Turns timestamps into relative labels and fixed-pattern dates with Joda-Time. The feed and draft
 * labels parse an ISO text, measure whole units from that instant to the current time from largest
 * to smallest, and pick a localized string resource for the first unit that is at least one. The
 * chat preview works on LocalDateTime values and returns short English abbreviations. Shared
 * formatters, built once when the object initializes, print and parse the absolute dates, with
 * month names taken from the default locale.
 */
package com.alvetec.ui.utils

import android.content.Context
import com.alvetec.R
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.Weeks
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

object DateFormatter {

    fun toDefaultFormat(context: Context, date: String): String = toDefaultFormatIos(context, date)

    /**
     * Checks units from coarse to fine: more than one whole week gives an absolute date, with the
     * year once a full year has passed; exactly one week gives the week resource; then days, hours
     * and minutes; otherwise "just now". A post 10 days old counts as 1 week, and one 15 days old
     * counts as 2 weeks and prints a date.
     */
    fun toDefaultFormatIos(context: Context, date: String): String {
        val currentTime = DateTime()
        // DateTime.parse expects ISO-8601 text and throws on anything else. A timestamp in the
        // future gives negative counts, so every check fails and the result is just_now.
        val postTime = DateTime.parse(date)
        val postWeeks = Weeks.weeksBetween(postTime, currentTime)
        if (postWeeks.weeks > 1) {
            val postYears = Years.yearsBetween(postTime, currentTime)
            return if (postYears.years >= 1) {
                NEWS_DATE_FORMAT_WITH_YEAR.print(postTime)
            } else {
                NEWS_DATE_FORMAT.print(postTime)
            }
        }
        if (postWeeks.weeks == 1) {
            return context.getString(R.string.week_ago, 1)
        }
        val postDays = Days.daysBetween(postTime, currentTime)
        // Each branch passes its count as the format argument, so the singular resources always
        // receive 1.
        if (postDays.days >= 1) {
            return if (postDays.days > 1) {
                context.getString(R.string.days_ago, postDays.days)
            } else {
                context.getString(
                    R.string.day_ago,
                    postDays.days
                )
            }
        }
        val postHours = Hours.hoursBetween(postTime, currentTime)
        if (postHours.hours >= 1) {
            return if (postHours.hours > 1) {
                context.getString(R.string.hours_ago, postHours.hours)
            } else {
                context.getString(
                    R.string.hour_ago,
                    postHours.hours
                )
            }
        }
        val postMinutes = Minutes.minutesBetween(postTime, currentTime)
        if (postMinutes.minutes >= 1) {
            return if (postMinutes.minutes > 1) {
                context.getString(R.string.minutes_ago, postMinutes.minutes)
            } else {
                context.getString(
                    R.string.minute_ago,
                    postMinutes.minutes
                )
            }
        }
        return context.getString(R.string.just_now)
    }

    fun toUserBirthDateFormat(date: LocalDate): String {
        return NEWS_DATE_FORMAT_WITH_YEAR.print(date)
    }

    fun toUserBirthDateFormatYMD(date: LocalDate): String {
        return NEWS_DATE_FORMAT_WITH_YEAR_Y_m_d.print(date)
    }

    /**
     * USER_BIRTH_DATE_FORMAT has the same pattern as NEWS_DATE_FORMAT_WITH_YEAR, so this returns
     * the same text as toUserBirthDateFormat.
     */
    fun toUserBirthShowDateFormat(date: LocalDate): String {
        return USER_BIRTH_DATE_FORMAT.print(date)
    }

    /**
     * Runs the same cascade as the feed label, but it starts at months and has no absolute-date
     * fallback, so a draft edited 40 days ago reads as one month and older drafts keep counting
     * months.
     */
    fun toDraftEditedFormat(context: Context, date: String): String {
        val currentTime = DateTime()
        val postTime = DateTime.parse(date)

        val postMonths = Months.monthsBetween(postTime, currentTime)
        return if (postMonths.months >= 1) {
            context.getString(R.string.draft_month_ago, postMonths.months)
        } else {
            val postDays = Days.daysBetween(postTime, currentTime)
            if (postDays.days >= 1) {
                context.getString(R.string.draft_day_ago, postDays.days)
            } else {
                val postHours = Hours.hoursBetween(postTime, currentTime)
                if (postHours.hours >= 1) {
                    context.getString(R.string.draft_hour_ago, postHours.hours)
                } else {
                    val postMinutes = Minutes.minutesBetween(postTime, currentTime)
                    if (postMinutes.minutes >= 1) {
                        context.getString(R.string.draft_minute_ago, postMinutes.minutes)
                    } else {
                        context.getString(R.string.draft_just_now)
                    }
                }
            }
        }
    }

    /**
     * Parses year-month-day text back into a LocalDate and throws IllegalArgumentException when
     * the text does not match the pattern.
     */
    fun String.parseProfileDate(): LocalDate {
        return LocalDate.parse(this, NEWS_DATE_FORMAT_WITH_YEAR_Y_m_d)
    }

    /**
     * The end of the range defaults to now. Up to 30 days the buckets use exact elapsed durations;
     * past that, they use a calendar Period of years, months and days.
     */
    fun LocalDateTime.toChatPreviewTime(
        toTime: LocalDateTime = LocalDateTime.now()
    ): String {
        val fromTime = this

        // toDateTime places both values in the default time zone before measuring the milliseconds
        // between them.
        val duration = Duration(fromTime.toDateTime().millis, toTime.toDateTime().millis)

        val seconds = duration.standardSeconds
        val minutes = duration.standardMinutes
        val hours = duration.standardHours
        val days = duration.standardDays
        val period = Period(fromTime, toTime, PeriodType.yearMonthDayTime())

        // Traces: 90 minutes gives "1h" because standardHours is 1. For 45 days, with a Period of
        // 1 month and some days, the month-zero case fails and the next case gives "1mo". A gap of
        // 11 months falls through to the "11mo" case. A gap of 400 days gives "1y".
        return when {
            seconds < 60 -> "now"

            minutes < 2 -> "1m"
            minutes < 60 -> "${minutes}m"

            hours < 2 -> "1h"
            hours < 24 -> "${hours}h"

            days < 2 -> "1d"
            days < 7 -> "${days}d"

            days < 14 -> "1w"
            days < 21 -> "2w"
            days < 30 -> "3w"

            // A gap of 30 days or more that is still shorter than a calendar month, such as 30
            // days across a 31-day month, reads as "1mo".
            period.months == 0 && period.years == 0 -> "1mo"
            period.months < 11 && period.years == 0 -> "${period.months}mo"

            period.years == 0 -> "11mo"

            period.years == 1 -> "1y"
            else -> "${period.years}y"
        }
    }

    private val REDESIGN_PROFILE_BIRTH_DATE_FORMAT_FORMATTER =
        DateTimeFormat.forPattern(REDESIGN_PROFILE_BIRTH_DATE_FORMAT)

    private val NEWS_DATE_FORMAT_WITH_YEAR = DateTimeFormat.forPattern("MMM dd, YYYY")
    /**
     * Public, and also the parser behind parseProfileDate, so printed and parsed profile dates
     * share one pattern.
     */
    val NEWS_DATE_FORMAT_WITH_YEAR_Y_m_d = DateTimeFormat.forPattern("YYYY-MM-dd")

    private val NEWS_DATE_FORMAT = DateTimeFormat.forPattern("MMM dd")

    /**
     * hh is the 1–12 hour field; the pattern has no year.
     */
    val POST_DELAY_DATE_FORMAT = DateTimeFormat.forPattern("MMM dd, hh:mm")

    private val USER_BIRTH_DATE_FORMAT = DateTimeFormat.forPattern("MMM dd, YYYY")

    /**
     * Day, month and four-digit year separated by dots. Because it is a const, the formatter above
     * can use it even though it is declared earlier.
     */
    const val REDESIGN_PROFILE_BIRTH_DATE_FORMAT = "dd.MM.yyyy"
}
