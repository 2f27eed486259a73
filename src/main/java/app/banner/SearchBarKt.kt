/*
 * Builds a single-line Compose search field. SearchBar fixes its look from AppTheme colours and a
 * 15sp Typefaces font, then delegates to SearchBarLayout, which handles focus, back presses, input
 * filtering and the clear button. The caller owns the query: each edit goes out through
 * onQueryChange and only shows once it comes back as the query parameter. One remembered flag
 * mirrors focus and drives both the back handler and the placeholder.
 */
package app.banner

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

@Composable
public fun SearchBar(
  modifier: Modifier = Modifier,
  query: String,
  onQueryChange: (String) -> Unit,
  onClearQuery: () -> Unit,
  placeholder: String,
  enabled: Boolean = true,
) {
  val palette = AppTheme.colors
  // RoundedCornerShape(10) rounds each corner by 10 percent of the size. No trailingIcon is
  // passed, so the clear button is the only trailing content.
  SearchBarLayout(
    modifier = modifier,
    query = query,
    onQueryChange = onQueryChange,
    onClearQuery = onClearQuery,
    leadingIcon = ClearIconPreviews.refreshIconContent,
    placeholder = placeholder,
    shape = RoundedCornerShape(10),
    containerColor = palette.surface,
    textStyle = TextStyle(
      color = palette.onSurface,
      fontSize = 15.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = Typefaces.satoshiFontFamily,
    ),
    enabled = enabled,
    cursorColor = palette.onBackgroundVariant,
    disabledContainerColor = palette.surface,
  )
}

@Composable
public fun SearchBarLayout(
  modifier: Modifier = Modifier,
  query: String,
  onQueryChange: (String) -> Unit,
  onClearQuery: () -> Unit,
  leadingIcon: (@Composable () -> Unit)? = null,
  trailingIcon: (@Composable RowScope.() -> Unit)? = null,
  placeholder: String,
  shape: Shape = CircleShape,
  containerColor: Color = Color.Unspecified,
  textStyle: TextStyle = LocalTextStyle.current,
  enabled: Boolean = true,
  cursorColor: Color = AppTheme.colors.onBackgroundVariant,
  disabledContainerColor: Color = Color.Unspecified,
) {
  val focusManager = LocalFocusManager.current
  // Despite its name, this flag holds whether the field is focused. It starts false, and only the
  // onFocusChanged callback below writes it.
  var showPlaceholder by remember { mutableStateOf(false) }

  // While the field is focused, back clears the query and drops focus.
  BackHandler(enabled = showPlaceholder) {
    // An empty query is not cleared again, so onClearQuery does not fire for nothing.
    if (query.isNotEmpty()) {
      onClearQuery()
    }
    // Dropping focus sets the flag false through onFocusChanged. That disables this handler, so
    // the next back press goes to whatever handles back outside the field.
    focusManager.clearFocus()
  }

  // Unlike the back path, this button clears the query but leaves focus where it is.
  val clearButton: @Composable () -> Unit = {
    IconButton(onClick = onClearQuery, content = ClearIconPreviews.clearIconContent)
  }
  val indicatorColor = AppTheme.colors.onBackgroundVariant
  val focusModifier = modifier.onFocusChanged { showPlaceholder = it.isFocused }
  // The muted colour serves both the indicator line and the placeholder; a disabled or error field
  // shows no indicator.
  val colors = TextFieldDefaults.colors(
    focusedTextColor = AppTheme.colors.onSurface,
    unfocusedTextColor = AppTheme.colors.onSurface,
    focusedContainerColor = containerColor,
    unfocusedContainerColor = containerColor,
    disabledContainerColor = disabledContainerColor,
    focusedLeadingIconColor = AppTheme.colors.primary,
    unfocusedLeadingIconColor = AppTheme.colors.primary,
    focusedTrailingIconColor = AppTheme.colors.secondary,
    unfocusedTrailingIconColor = AppTheme.colors.secondary,
    focusedIndicatorColor = indicatorColor,
    unfocusedIndicatorColor = indicatorColor,
    focusedPlaceholderColor = indicatorColor,
    unfocusedPlaceholderColor = indicatorColor,
    disabledIndicatorColor = Color.Transparent,
    errorIndicatorColor = Color.Transparent,
    cursorColor = cursorColor,
  )

  TextField(
    value = query,
    onValueChange = {
      // Ignore whitespace-only input and cap the query at 15 characters.
      if (it.isEmpty() || it.isBlank().not()) {
        onQueryChange(it.take(15))
      }
    },
    modifier = focusModifier,
    enabled = enabled,
    readOnly = false,
    textStyle = textStyle,
    placeholder = {
      if (!showPlaceholder) {
        Text(
          text = placeholder,
          color = AppTheme.colors.onBackgroundVariant,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
      }
    },
    leadingIcon = leadingIcon,
    trailingIcon = {
      Row(verticalAlignment = Alignment.CenterVertically) {
        // The clear button fades in once the query has text and fades out when it empties. The
        // caller's own trailing icon follows in the same Row, with the Row's scope passed as its
        // receiver.
        AnimatedVisibility(
          visible = query.isNotEmpty(),
          enter = fadeIn(),
          exit = fadeOut(),
        ) {
          clearButton()
        }
        trailingIcon?.invoke(this)
      }
    },
    isError = false,
    singleLine = true,
    shape = shape,
    colors = colors,
  )
}
