package ui.leaderboard

import a0.s_2
import a3.l0_2
import b00.y_2
import app.runtime.z_2
import com.google.android.gms.internal.play_billing.a2_2
import com.ironsource.adapters.ironsource.a_2
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import d0.u_2
import d3.t_2
import f1.h0_2
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColorScheme
import g3.b1_2
import app.ui.compose.UiState
import q2.p0_2
import q2.w_2
import v1.d2_2
import w8.j0_2
import w8.z1_2
import x1.i1_2
import x1.p3_2
import x1.r2_2

fun LeaderboardScreen(
    modifier: androidx.compose.ui.e_2?,
    isTournament: Boolean,
    onLoginClick: () -> Unit,
    mySocialId: String,
    userRankState: UiState<LeaderboardData>,
    onUserRankRetry: () -> Unit,
    leaderboardPagingData: q10.g_2<z1_2<LeaderboardData>>,
    maxRank: Int,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    rankIndexMap: Map<String, Int>?,
    highlightEnabled: Boolean,
    onAvatarClick: (String) -> Unit,
    composer: x1.i_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val startedComposer = composer.h(-984827404)
    val emptyModifier = androidx.compose.ui.e_2.a_2.b
    // Bit 1 of defaults means no modifier was passed, so the empty modifier is used.
    val screenModifier: androidx.compose.ui.e_2? = if ((defaults and 1) != 0) emptyModifier else modifier
    val pagingItems = x8.g_2.a(leaderboardPagingData, startedComposer)

    // ── State ────────────────────────────────────────────────────────
    @Suppress("UNCHECKED_CAST")
    val isExpanded = l0_2.C(arrayOf<Any?>(), null, FalseStateFactory, startedComposer, 6) as i1_2<Boolean>
    startedComposer.u(414774090)
    val expandedChanged = startedComposer.K(isExpanded)
    var toggleExpanded = startedComposer.v()
    val empty = x1.i_2.a_2.a
    // The toggle lambda is rebuilt only when the expanded state object changes or on first
    // composition; otherwise the remembered one is reused so the button does not see a new
    // callback.
    if (expandedChanged || toggleExpanded == empty) {
        toggleExpanded = { isExpanded.value = !isExpanded.value }
        startedComposer.o(toggleExpanded)
    }
    @Suppress("UNCHECKED_CAST")
    val onToggleExpanded = toggleExpanded as () -> Unit
    startedComposer.W(false)
    val itemPadding = 12f
    // Every list item gets 12 horizontal padding and 12 bottom padding.
    val itemModifier = androidx.compose.foundation.layout.f_2.j(
        androidx.compose.foundation.layout.f_2.h(emptyModifier, itemPadding, 0.0f, 2),
        0.0f, 0.0f, 0.0f, itemPadding, 7
    )
    val density = startedComposer.I(b1_2.e_4) as z3.c_2
    startedComposer.u(414774300)
    var headerHeightState = startedComposer.v()
    // The header height state is created once, starting at 0, and kept across recompositions; the
    // header writes its measured height into it.
    if (headerHeightState == empty) {
        headerHeightState = a2_2.O(z3.f_2(0f), p3_2.a)
        startedComposer.o(headerHeightState)
    }
    @Suppress("UNCHECKED_CAST")
    val headerHeight = headerHeightState as i1_2<z3.f_2>
    startedComposer.W(false)

    // ── Layout ───────────────────────────────────────────────────────
    startedComposer.u(733328855)
    val boxMeasurePolicy = e1.h_2.c(k2.a_2.a_3.a, false, startedComposer)
    startedComposer.u(-1323940314)
    val compositeKeyHash = startedComposer.P
    val localMap = startedComposer.S()
    val constructor = f3.e_2.a_2.b_5
    val skippableUpdate = t_2.c(emptyModifier)
    // Layout nodes need the expected applier; any other applier takes the failure path before
    // emitting.
    if (startedComposer.a !is x1.d_2) {
        l0_2.w()
    }
    startedComposer.A()
    if (startedComposer.O) {
        startedComposer.D(constructor)
    } else {
        startedComposer.n()
    }
    uy.k_2.n(startedComposer, boxMeasurePolicy, f3.e_2.a_2.g_4)
    uy.k_2.n(startedComposer, localMap, f3.e_2.a_2.f_4)
    val setCompositeKeyHash = f3.e_2.a_2.i
    if (startedComposer.O || startedComposer.v() != compositeKeyHash) {
        a10.z1_2.h(compositeKeyHash, startedComposer, compositeKeyHash, setCompositeKeyHash)
    }
    b5.d_2.g(0, skippableUpdate, r2_2(startedComposer), startedComposer, 2058660585)
    val fillSize = androidx.compose.foundation.layout.g_2.d(screenModifier, 1.0f)
    startedComposer.u(-705806115)
    val colors = startedComposer.I(AppTheme.LocalColors) as TimepassColorScheme
    startedComposer.W(false)
    val listModifier = androidx.compose.foundation.c_2.b(fillSize, colors.screenBackground, p0_2.a)
    val centerHorizontally = k2.a_2.a_3.n
    f1.a_2.a(listModifier, null, null, false, null, centerHorizontally, null, false, { listScope: h0_2 ->
        val header = LeaderboardHeader(
            onBackClick, density, onShareClick, isTournament, userRankState, onUserRankRetry, onLoginClick, headerHeight
        )
        a_2.e(listScope, null, f2.a_2(-1690000882, header, true), 3)
        val items = pagingItems
        // Until the refresh load state is not-loading, only the header and a refresh loader are
        // shown, with no rows.
        val isLoaded = items.e().a is j0_2.c_2
        if (!isLoaded) {
            val refreshLoader = RefreshLoaderItem(items)
            a_2.e(listScope, "grid-refresh-loader", f2.a_2(-981121047, refreshLoader, true), 2)
        } else {
            // ── Grid items ───────────────────────────────────────────────
            // The collapsed list shows at most three entries
            val count = if (isExpanded.value) items.d() else Math.min(3, items.d())
            // Rows are keyed by the selector so their identity stays stable while pages load.
            val itemKey = x8.b_2(items, LeaderboardKeySelector)
            val rows = LeaderboardItemsLambda(
                pagingItems, rankIndexMap, itemModifier, maxRank, mySocialId, highlightEnabled, onAvatarClick
            )
            a_2.f(listScope, count, itemKey, null, f2.a_2(-90054789, rows, true), 4)
            // The expand button appears only when there is more than the collapsed limit of three
            // to reveal.
            if (items.d() > 3) {
                val expandButton = ExpandButtonItem(itemModifier, onToggleExpanded, isExpanded)
                a_2.e(listScope, null, f2.a_2(-1593190003, expandButton, true), 3)
            }
        }
        // The append loader and retry item appear only when expanded, since more pages can only be
        // reached in the full list.
        if (isExpanded.value) {
            val appendLoader = ErrorItem(items)
            a_2.e(listScope, "grid-append-loader", f2.a_2(2021286624, appendLoader, true), 2)
        }
    }, startedComposer, 196608, 222)
    // The back button is drawn after the list inside the box, so it stays over the scrolling
    // content at the top-start with 16 padding.
    d2_2.a(
        onBackClick,
        androidx.compose.foundation.layout.f_2.f(emptyModifier, 16f),
        false,
        null,
        s_2.F(w_2.b(y_2.c(4278193178L), 0.4f), w_2.e, startedComposer, 54, 12),
        null,
        LeaderboardScreenSingletons.backIcon,
        startedComposer,
        ((changed shr 24) and 0xe) or 0x180030,
        44
    )
    // Registers a restart lambda so this screen can recompose alone with the same arguments; bit 1
    // is forced into changed to mark the restart.
    val scope = u_2.m(startedComposer, false, true, false, false)
    if (scope != null) {
        scope.d = { restartComposer: x1.i_2, _: Int ->
            LeaderboardScreen(
                screenModifier, isTournament, onLoginClick, mySocialId, userRankState, onUserRankRetry,
                leaderboardPagingData, maxRank, onBackClick, onShareClick, rankIndexMap, highlightEnabled,
                onAvatarClick, restartComposer, z_2.d(changed or 1), z_2.d(changed1), defaults
            )
        }
    }
}
