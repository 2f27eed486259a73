package app.belbezo

import com.syvalix.timepass.api.models.Property
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import kotlin.jvm.internal.Lambda
import x1.Composer
import x8.ChallengeListPager
import app.challenges.ui.ProfileCardKt

class DorreRaItemsContent(
    @JvmField val pager: ChallengeListPager<DorreRa>,
    @JvmField val fragment: DorreRaFragment
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Index is the second argument; its changed bit is computed on demand when the caller left it
     * unset.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        if (((if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed) and 0x2d1) == 144
            && composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // Reading the pager at this index may trigger loading nearby pages; an item not yet
            // loaded yields null and draws nothing.
            val dorreRa = pager.get(index)
            if (dorreRa != null) {
                val property: Property? = dorreRa.property
                // A missing property shows an empty name and thumbnail rather than skipping the
                // card.
                val name = property?.name ?: ""
                val thumbnail = property?.thumbnail ?: ""
                ProfileCardKt.ProfileCard(
                    null,
                    name,
                    thumbnail,
                    "Try me",
                    CreateMemeTemplatesAction(fragment, dorreRa),
                    null,
                    composer,
                    199680,
                    1
                )
            }
        }
        return Unit
    }
}
