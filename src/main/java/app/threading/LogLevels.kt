/*
 * Maps level names to numbers and back, from 0 for no logging to 5 for verbose; a higher
 * configured number lets more through.
 */
package app.threading

internal object LogLevels {
    val levelByName = hashMapOf(
        Pair("no_log", 0),
        Pair("error", 1),
        Pair("warn", 2),
        Pair("info", 3),
        Pair("debug", 4),
        Pair("verbose", 5)
    )

    val nameByLevel = hashMapOf(
        Pair(0, "no_log"),
        Pair(1, "error"),
        Pair(2, "warn"),
        Pair(3, "info"),
        Pair(4, "debug"),
        Pair(5, "verbose")
    )
}
