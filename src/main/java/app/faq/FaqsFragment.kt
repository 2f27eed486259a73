/*
 * Hosts the FAQ screen in a ComposeView. Callers set mode, rules, prizes and inviteLink before the
 * view is created. onCreateView then picks the matching question map, rewrites or drops the rules
 * and prize answers, and appends the invite link. It passes the fragment itself to FaqScaffold as
 * its model. scrollToFaq scrolls a list to the question index held in an int state.
 */
package app.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.events.ordinalSuffix
import app.theme.tokens.TimepassDefaults
import faq.FaqMode

class FaqsFragment : Fragment() {
    val tournamentFaqs = linkedMapOf(
        "🥇 What is a tournament?" to "Event which runs for a limited time and users can participate in the leaderboard to compete & earn coins",
        "🙆🏻‍♂️ What are the rules?" to "Event which runs for a limited time and users can participate in the leaderboard to compete & earn coins",
        "🎁  What is Prize Pool?" to "Event which runs for a limited time and users can participate in the leaderboard to compete & earn coins",
        "👫 Can I invite my friends?" to "Yes. You can invite your friends to take part in the tournament using this link - ",
        "🏆 What is a leaderboard?" to "A leaderboard is a ranking system that displays the highest scores of the players of a game. A leaderboard allows players to compare their performance to others and identify their position in the community.",
        "🎰 What if I win?" to "Winning a game or securing a position in the leaderboard will qualify you for rewards and more coins."
    )

    val challengeFaqs = linkedMapOf(
        "⚔️ What is a Challenge?" to "The event planned for one hour starting from its creation, enables users to challenge their friends or strangers to compete, to earn coins.",
        "🙆🏻‍♂️ What are the rules?" to "Event which runs for a limited time and users can participate in the leaderboard to compete & earn coins",
        "🎁  What are the bets prizes for challenge?" to "Users can place bets as follows:\n- 50 coins\n- 100 coins \n- 150 coins\n- 200 coins \nAlso, 1 free chance will be given to the user per day. ",
        "👫 Can I invite my friends?" to "Certainly! You have the option to invite your friends to participate in challenges. When you create a challenge, a notification will be sent to your friend, prompting them to accept and join the challenge.",
        "🔁 How many times can I participate in the same challenge?" to "You're only allowed to participate once per challenge per friend at a time. However, you can create another game challenge and continue having fun with your friends/ strangers."
    )


    /**
     * This points at the same map instance as tournamentFaqs or challengeFaqs, so the edits in
     * onCreateView change that property's map as well.
     */
    var currentFaqs = tournamentFaqs

    var mode: FaqMode = FaqMode.Tournament
    var rules: List<String> = emptyList()
    var prizes: Map<String, Int> = emptyMap()
    /**
     * An empty link means nothing is appended to the invite answer and no copy icon is drawn.
     */
    var inviteLink: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        currentFaqs = when (mode) {
            FaqMode.Tournament -> tournamentFaqs
            FaqMode.Challenge -> challengeFaqs
        }
        // Rules are numbered by position, so Be fair and Have fun become 1. Be fair and 2. Have
        // fun on separate lines. With no rules, the question is removed.
        if (rules.isNotEmpty())
            currentFaqs["🙆🏻‍♂️ What are the rules?"] =
                rules.joinToString(separator = "\n") { rule -> "${rules.indexOf(rule) + 1}. $rule" }
        else
            currentFaqs.remove("🙆🏻‍♂️ What are the rules?")


        // Each prize becomes a line: the key is parsed as an Int and passed to ordinalSuffix,
        // followed by the amount, so key 1 with 500 ends in - 500 coins. challengeFaqs has no
        // prize question, so in challenge mode this appends one.
        if (prizes.isNotEmpty())
            currentFaqs["🎁  What is Prize Pool?"] =
                prizes.toList().joinToString(separator = "\n") { "${it.first.toIntOrNull()?.ordinalSuffix()} - ${it.second} coins" }
        else
            currentFaqs.remove("🎁  What is Prize Pool?")
        // The append is skipped when the answer already ends with the link, so recreating the view
        // does not add the link twice to the shared map.
        inviteLink?.let { if (it.isNotEmpty() && currentFaqs["👫 Can I invite my friends?"]?.endsWith(it) != true) currentFaqs["👫 Can I invite my friends?"] += it }
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    FaqScaffold(model = this@FaqsFragment)()
                }
            }
        }
    }
}

suspend fun FaqsFragment.scrollToFaq(listState: LazyListState, scrollState: MutableIntState) {
    val index = scrollState.intValue
    // Only indices within the current question count trigger a scroll. A value of -1, which
    // SelectIndexAction stores when its condition is true, leaves the list where it is.
    if (currentFaqs.keys.indices.contains(index)) {
        listState.animateScrollToItem(index)
    }
}
