/*
 * Renders a paging LoadState centred in a Box, crossfading between a loading slot, an error slot
 * and nothing at all for NotLoading. Either slot can be replaced: by default, loading shows a
 * spinner and error shows an outlined refresh button.
 */
package app.banner

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState

/**
 * onRetryClick only reaches the default error slot. A caller who passes its own errorStateLambda
 * must wire up retry inside it.
 */
@Composable
fun LoadStateContent(
  modifier: Modifier = Modifier,
  loadState: LoadState,
  loadingStateLambda: @Composable () -> Unit = { CircularProgressIndicator() },
  onRetryClick: () -> Unit,
  errorStateLambda: @Composable () -> Unit = {
    OutlinedIconButton(onClick = onRetryClick) {
      Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
    }
  }
) {

  Box(modifier = modifier, contentAlignment = Alignment.Center) {
    Crossfade(targetState = loadState, label = "") { state ->
      when (state) {
        is LoadState.Error -> errorStateLambda()
        is LoadState.Loading -> loadingStateLambda()
        is LoadState.NotLoading -> {}
      }
    }
  }
}
