/*
 * Checks NumberFormatter.format at the edge of each suffix step.
 */
package app.format

import org.junit.Assert.assertEquals
import org.junit.Test

/** The coin and count chips: short values stay whole, larger ones take one decimal and a suffix. */
class NumberFormatterTest {
    @Test
    fun shortensAtEachThreshold() {
        assertEquals("999", NumberFormatter.format(999))
        assertEquals("1K", NumberFormatter.format(1_000))
        // 1,299 is expected as 1.2K, not 1.3K, so the decimal is cut rather than rounded.
        assertEquals("1.2K", NumberFormatter.format(1_299))
        assertEquals("2.5M", NumberFormatter.format(2_500_000L))
        assertEquals("3B", NumberFormatter.format(3_000_000_000L))
    }
}
