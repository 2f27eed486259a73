/*
 * Copies every log line as one newline-joined text labelled "Logs".
 */
package app.logs

class LogsCopyAction(val onCopy: (String, String) -> Unit, val logs: List<String>) : () -> Unit {
    override fun invoke() {
        val text = logs.joinToString("\n") { it }
        onCopy(text, "Logs")
    }
}
