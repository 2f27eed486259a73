// Part of the stand-in for Realm Kotlin (its native library cannot load on Arm machines): the
// query language subset that the app's queries use.
package io.realm.kotlin.internal

/**
 * A Realm query string such as "uuid == $0 AND NOT subCategory == 'reels'" or "count > 0":
 * comparisons of a property with an argument ($n), a quoted string, a number or a boolean,
 * optionally negated with NOT, joined with AND; "TRUEPREDICATE" matches everything.
 */
internal class Predicate(query: String, private val args: Array<out Any?>) {

    private class Term(val negated: Boolean, val property: String, val operator: String, val value: String)

    /**
     * Splits on every AND, even inside quotes, and has no OR or parentheses, which Realm's query
     * language accepts.
     */
    private val terms: List<Term> = if (query.trim() == "TRUEPREDICATE") emptyList() else
        query.split(Regex("\\s+AND\\s+", RegexOption.IGNORE_CASE)).map { text ->
            val negated = text.trim().startsWith("NOT ", ignoreCase = true)
            val match = Regex("^(?:NOT\\s+)?(\\w+)\\s*(==|!=|>=|<=|=|>|<)\\s*(.+)$", RegexOption.IGNORE_CASE)
                .find(text.trim()) ?: throw IllegalArgumentException("Unsupported query: $query")
            val (property, operator, value) = match.destructured
            Term(negated, property, operator, value.trim())
        }

    fun matches(item: Any): Boolean = terms.all { term ->
        val actual = InMemoryStore.field(item.javaClass, term.property).get(item)
        val result = compare(actual, term.operator, valueOf(term.value))
        result != term.negated
    }

    private fun valueOf(text: String): Any? = when {
        text.startsWith("$") -> args[text.substring(1).toInt()]
        text.startsWith("'") || text.startsWith("\"") -> text.substring(1, text.length - 1)
        text.equals("true", true) || text.equals("false", true) -> text.toBoolean()
        text.equals("null", true) -> null
        else -> text.toDouble()
    }

    private fun compare(actual: Any?, operator: String, expected: Any?): Boolean {
        val order = if (actual is Number && expected is Number) actual.toDouble().compareTo(expected.toDouble())
        else if (actual is Comparable<*> && expected != null && actual::class == expected::class) {
            @Suppress("UNCHECKED_CAST")
            (actual as Comparable<Any>).compareTo(expected)
        } else null
        val equal = if (order != null) order == 0 else actual == expected
        return when (operator) {
            "==", "=" -> equal
            "!=" -> !equal
            ">" -> order != null && order > 0
            "<" -> order != null && order < 0
            ">=" -> order != null && order >= 0
            else -> order != null && order <= 0
        }
    }
}
