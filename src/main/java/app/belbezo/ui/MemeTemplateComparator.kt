/*
 * Orders meme template items by stepNumber, smallest first; compareValues also handles null
 * values, putting them before any non-null value.
 */
package app.belbezo.ui

import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import java.util.Comparator

class MemeTemplateComparator : Comparator<MemeTemplateItem> {

    override fun compare(memeTemplateItem: MemeTemplateItem, memeTemplateItem2: MemeTemplateItem): Int =
        compareValues(memeTemplateItem.stepNumber, memeTemplateItem2.stepNumber)
}
