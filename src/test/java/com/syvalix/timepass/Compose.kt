/*
 * Finds a clickable Compose node by its text or content description across every Compose root
 * under a view. It then runs that node's click action directly, without touch events.
 */
package com.syvalix.timepass

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** Taps the clickable Compose element under [view] that shows [text] (or is described so), as a finger's tap would. */
fun clickText(view: View, text: String) {
    // first throws NoSuchElementException when no node matches. A shown text must equal the given
    // text exactly, or the text must equal one entry of the description list. Unlike
    // ComposeSemantics.nodes, no measure pass is forced here, so items a lazy list has not yet
    // composed are not found.
    val node = composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.first { node ->
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Walks the view tree depth-first and stops at each Compose root, so a root's own child views are
 * not searched again.
 */
private fun composeRoots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}
