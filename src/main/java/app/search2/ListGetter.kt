package app.search2

import kotlin.Pair

// Content type of a page chip: every item shares the null type.
internal class ListGetter(private val items: List<Pair<String, String>>) : (Int) -> Any? {
   /**
    * The lookup throws for an index outside the list, although its result is not used.
    */
   override  fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
