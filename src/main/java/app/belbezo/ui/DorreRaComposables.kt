package app.belbezo.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.tokens.LocalTimepassColors as LocalColors

/**
 * Holds composable content as a field, so the same lambda instance is reused rather than rebuilt
 * at each use.
 */
object DorreRaComposables {

    @JvmField
    val `appBarLambda`: @Composable () -> Unit = {
        Icon(
            t1.m_2.a(),
            contentDescription = null,
            tint = LocalColors.current.background,
        )
    }

}
