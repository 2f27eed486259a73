package app.belbezo

import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import kotlin.jvm.internal.Lambda

/**
 * Key selector for grid items.
 */
class GameNameSelector(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val game = p1 as DorreRa
        val uuid = game.uuid
        // A missing uuid gives an empty key, so several such games would share the same key.
        return uuid ?: ""
    }

    companion object {
        @JvmField
        val instance = GameNameSelector(1)
    }
}
