package com.syvalix.timepass

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The semantics nodes of the Compose content under [view], merged as a screen reader reads them. */
private fun nodes(view: View, merged: Boolean): List<SemanticsNode> = when (view) {
    is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it), merged) }
    else -> emptyList()
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts that the Compose content under [view] shows, as its semantics tell them. */
fun composeTexts(view: View): List<String> = nodes(view, merged = false).flatMap { it.texts() }

/** Taps the clickable Compose element under [view] that shows [text], as a finger would. */
fun clickText(view: View, text: String) {
    val node = nodes(view, merged = true).first { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
