/*
 * Picks the largest unit the value reaches and cuts the value to tenths of it with integer
 * arithmetic.
 */
package app.format

/**
 * Shortens the counts that chips and cards show (coins, likes, plays) to at most one decimal and a
 * K, M or B suffix, so a large balance still fits the chip: 950 stays "950", 1_250 gives "1.2K",
 * 2_000_000 gives "2M".
 */
object NumberFormatter {
    fun format(value: Int): String = format(value.toLong())

    /**
     * Values under 1_000, negatives included, are printed in full.
     */
    fun format(value: Long): String = when {
        value >= 1_000_000_000L -> shorten(value, 1_000_000_000L, "B")
        value >= 1_000_000L -> shorten(value, 1_000_000L, "M")
        value >= 1_000L -> shorten(value, 1_000L, "K")
        else -> value.toString()
    }

    // Rounds down to tenths of the unit, and leaves out a zero decimal.
    private fun shorten(value: Long, unit: Long, suffix: String): String {
        // Truncates and never rounds up: 999_999 gives tenths 9_999, and so "999.9K", not "1M".
        val tenths = value * 10 / unit
        val decimal = tenths % 10
        return if (decimal == 0L) "${tenths / 10}$suffix" else "${tenths / 10}.$decimal$suffix"
    }
}
