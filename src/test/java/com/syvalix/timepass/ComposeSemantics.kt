/*
 * Reads and drives Compose screens through their semantics trees, for tests that run without the
 * ui-test library. Every query goes through nodes, which forces a measure and layout on each
 * Compose root before reading its merged tree. settle and settleUntil move the main thread's clock
 * in steps, sending Compose's snapshot notifications between them. The await functions poll texts
 * through these until the wanted text shows or the wall-clock limit runs out. Taps and typing call
 * the nodes' semantics actions directly.
 */
package com.syvalix.timepass

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration

/**
 * The Compose nodes under [view] as a Compose UI test sees them (merged, so a button carries its
 * label), for tests that drive Compose screens without the ui-test library.
 */
@OptIn(ExperimentalComposeUiApi::class)
object ComposeSemantics {
    fun nodes(view: View): List<SemanticsNode> = when (view) {
        // Lazy lists compose their items as they measure, which here needs asking for.
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists both a node's displayed texts and a text field's current value, so a typed value can
     * be awaited like a label; a node with neither adds nothing.
     */
    fun texts(view: View): List<String> = nodes(view).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) }
    }

    /** The nodes that take a tap but show no text, take none and are described by none: the game cards. */
    fun unlabelledClickables(view: View): List<SemanticsNode> = nodes(view).filter { node ->
        SemanticsActions.OnClick in node.config && SemanticsProperties.Text !in node.config &&
            SemanticsProperties.ContentDescription !in node.config && SemanticsActions.SetText !in node.config
    }

    /**
     * StartApp.settle for Compose screens: before each step, state written outside a composition
     * (a collected flow's new value) is announced, as a Compose UI test does; Compose's own
     * announcer runs on the first test's main thread only, so later tests of a run need this.
     */
    fun settle(duration: Duration) {
        // One step for each whole 100 ms: 1 s gives ten steps, and anything under 100 ms gives
        // none.
        repeat((duration.toMillis() / 100).toInt()) {
            // Sent before each step, so the main thread's work in that step sees the state that
            // other threads wrote.
            Snapshot.sendApplyNotifications()
            StartApp.settle(Duration.ofMillis(100))
        }
    }

    /** Lets the app run until [done], for at most [seconds] of the wall's clock (a busy machine answers late). */
    fun settleUntil(seconds: Long = 60, done: () -> Boolean) {
        // A 60 s limit puts the end 60 000 000 000 ns ahead, well within a Long; only differences
        // of nanoTime are compared.
        val end = System.nanoTime() + seconds * 1_000_000_000
        // done is checked before each 200 ms settle, so a condition that already holds costs no
        // time. On timeout this returns quietly and leaves the check to the caller.
        while (!done() && System.nanoTime() < end) settle(Duration.ofMillis(200))
    }

    /** The root views of the open windows: the activity's, and each dialog's or sheet's. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }

    /**
     * Settles until [view] shows [text]; network replies take a while in the first test of a run,
     * and longer on a busy machine.
     */
    fun awaitText(view: View, text: String, seconds: Long = 60) {
        settleUntil(seconds) { texts(view).contains(text) }
        // Checked again after the wait, since settleUntil returns silently on timeout. The message
        // lists what is shown, which tells a wrong text from a slow screen.
        if (!texts(view).contains(text)) throw AssertionError("\"$text\" not shown; shown: ${texts(view)}")
    }

    /** Settles until a window (a dialog, a sheet) shows [text], and gives its root view. */
    fun awaitWindow(text: String, seconds: Long = 60): View {
        settleUntil(seconds) { windows().any { texts(it).contains(text) } }
        // Queried once more after the wait; a window that closed in between also ends in the
        // error.
        return windows().firstOrNull { texts(it).contains(text) } ?: throw AssertionError("no window shows \"$text\"")
    }

    /** Taps the first enabled node that shows [text] or is described by it. */
    fun click(view: View, text: String) {
        // first throws NoSuchElementException when no enabled node matches. Nodes marked Disabled
        // are passed over, so a greyed-out button with the same label is not pressed.
        val node = nodes(view).first { node ->
            SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config &&
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text))
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the first text field. */
    fun type(view: View, text: String) {
        // Takes the first node with a SetText action, in the order nodes lists them; on a screen
        // with several fields, that is the first one in the tree.
        val field = nodes(view).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }
}
