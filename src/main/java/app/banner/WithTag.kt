package app.banner

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

/** Names the node for accessibility services (see TestTagSemantics). */
fun Modifier.withTag(tag: String): Modifier = semantics(properties = TestTagSemantics(tag))
