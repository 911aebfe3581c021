/*
 * Draws a square avatar bitmap with up to two white bold initials on a solid background whose hue
 * comes from those initials. The same initials always give the same color. getInitials picks the
 * initials, stableColor turns them into a color, and generate draws both.
 */
package com.alvetec.ui.utils.avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.graphics.createBitmap
import kotlin.math.abs
import kotlin.math.max

/** Group avatar bitmaps from names. */
object GroupAvatarGenerator {

    fun generate(symbols: String?, sizePx: Int = 100): Bitmap {
        // Sizes of zero or less are raised to 1, so createBitmap always gets a positive width and
        // height.
        val safeSizePx = max(1, sizePx)
        val initials = getInitials(symbols)
        // The color depends only on the initials, so "Ann and Bob" and "Al, Ben" both get "AB" and
        // the same background.
        val bgColor = stableColor(initials)

        val bitmap = createBitmap(safeSizePx, safeSizePx)
        val canvas = Canvas(bitmap)
        canvas.drawColor(bgColor)

        val textPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
                textSize = safeSizePx * 0.42f
            }

        val text = initials.uppercase()
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val x = safeSizePx / 2f
        // Centers the glyphs vertically: ascent is negative, so with size 100, ascent -40 and
        // descent 10, the baseline is y = 50 + 15 = 65.
        val y = safeSizePx / 2f - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f
        canvas.drawText(text, x, y, textPaint)

        return bitmap
    }

    private fun getInitials(symbols: String?): String {
        val src = symbols?.trim().orEmpty()

        if (src.isEmpty()) return "??"

        // Names are separated by " and " or by commas
        val sep = Regex("""\s+and\s+|\s*,\s*""")

        // Example: "ann and bob, carl" splits into [ann, bob, carl], and only the first two give
        // "AB".
        val parts = src.split(sep).map { it.trim() }.filter { it.isNotEmpty() }

        if (parts.size >= 2) {
            val a = parts[0].firstNonSpaceUpper()
            val b = parts[1].firstNonSpaceUpper()
            return a + b
        }

        // With a single name the first two non-space characters are used, so "bob" gives "BO" and
        // "x" gives "X".
        val compact = src.filter { !it.isWhitespace() }
        if (compact.isEmpty()) return "??"
        return compact.take(2).uppercase()
    }

    private fun String.firstNonSpaceUpper(): String =
        this.firstOrNull { !it.isWhitespace() }?.toString()?.uppercase() ?: "?"

    private fun stableColor(text: String): Int {
        val hash = abs(text.hashCode())
        // The hue stays below 360 and saturation and brightness are fixed, so the colors differ
        // only by hue.
        val hue = (hash % 360).toFloat()
        val hsv =
            floatArrayOf(
                hue, 0.5f, 0.9f,
            ) // hue | saturation | brightness
        return Color.HSVToColor(hsv)
    }
}
