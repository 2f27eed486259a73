/*
 * Input filter for the name field. It accepts or drops each edit and, for accepted text, updates
 * the shared length flag and error message; a rejected edit leaves all three states unchanged.
 */
package dorrera.ui

import androidx.compose.runtime.MutableState
import java.util.regex.Pattern

class NameTextValidator(
    private val text: MutableState<String>,
    private val tooLong: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // Rejects text with two or more whitespace characters in a row
        val pattern = Pattern.compile("^(?!.*\\s{2,}).*\$")
        val matcher = pattern.matcher(newText)
        if (matcher.matches() || newText.isEmpty()) {
            text.value = newText
            // The flag is true below 3 or above 15 characters. So "ab" and a 16-character name
            // both set it, while lengths 3 to 15 clear it.
            tooLong.value = newText.length < 3 || newText.length > 15
            errorMessage.value = if (newText.length < 3) {
                "Must be at least 3 characters"
            } else if (newText.length > 15) {
                "Must be less than 15 characters"
            } else {
                ""
            }
        }
    }
}
