/*
 * Provide the row content for a download button and a cancel button: each is a composable RowScope
 * lambda drawing one centered 18 sp text in Typefaces.satoshiFontFamily.
 */
package app.downloads2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/**
 * Bold white text, with its style built inline rather than taken from the theme typography.
 */
val DownloadButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.download_offline_games),
        style = TextStyle(
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Medium weight in the theme's onBackground color; the string comes from the mediation library's R
 * class, not the app's own resources.
 */
val CancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(com.ironsource.sdk.mediation.R.string.cancel),
        style = TextStyle(
            color = AppTheme.localColors.current.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Typefaces.satoshiFontFamily,
            textAlign = TextAlign.Center
        )
    )
}
