/*
 * Gives each category a stable list key: its uuid, or its hashCode when the uuid is null.
 */
package app.home

import com.syvalix.timepass.api.models.Result

/**
 * Keys a category row of the home feed by the category's uuid, so each row keeps its state (such
 * as its scroll position) while pages load around it.
 */
object CategoryKeyMapper : (Result) -> Any {
    override fun invoke(category: Result): Any = category.uuid ?: category.hashCode()
}
