package app.leaderboard.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.LocalTimepassColors

// Content of the outlined "Home" button
val contentLambda: @Composable RowScope.() -> Unit = {

    Icon(
        painter = painterResource(id = R.drawable.home_tab_unfilled),
        contentDescription = null,
        tint = LocalTimepassColors.current.onBackground
    )

    Spacer(modifier = Modifier.width(8.dp))

    Text(
        text = stringResource(R.string.title_home),
        color = LocalTimepassColors.current.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
