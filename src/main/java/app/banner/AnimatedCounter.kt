/*
 * Shows an integer as a row of characters, each in its own AnimatedContent, so changed digits
 * slide vertically: upward when the value grows and downward when it shrinks, with an optional
 * label after them. The previous value is held in remembered state and is only overwritten in a
 * SideEffect, so while a new value is being composed the code can still compare it with the old
 * one.
 */
package app.banner

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.tokens.AppTheme

@Composable
fun AnimatedCounter(
  digit: Int,
  modifier: Modifier = Modifier,
  label: String? = null,
  style: TextStyle = LocalTextStyle.current
) {
  // Seeded with the first value, so the first composition sees no change and countingUp is false.
  var previousDigit by remember { mutableIntStateOf(digit) }
  // Keeps the last shown value so the next change knows its slide direction
  SideEffect {
    previousDigit = digit
  }
  // Example: going from 19 to 20 gives 19 < 20, so both changed slots slide up. An equal value
  // picks the downward spec, but no character changes, so nothing animates.
  val countingUp = previousDigit < digit

  // Lets the row width animate when the number of characters changes, as from 99 to 100.
  Row(modifier = modifier.animateContentSize()) {
    val digitText = digit.toString()
    val previousText = previousDigit.toString()
    for (i in digitText.indices) {
      val previousChar = previousText.getOrNull(i)
      val newChar = digitText[i]
      val char = if (previousChar == newChar) previousText[i] else digitText[i]
      AnimatedContent(
        targetState = char,
        transitionSpec = {
          if (countingUp) {
            // The offset lambdas receive the content's full height: new text enters one height
            // below and old text leaves one height above.
            slideInVertically(initialOffsetY = IntValueLambda.instance) togetherWith
              slideOutVertically(targetOffsetY = NegateIntLambda.instance)
          } else {
            slideInVertically(initialOffsetY = NegateIntLambdaB.instance) togetherWith
              slideOutVertically(targetOffsetY = IntValueLambdaB.instance)
          }
        },
        label = ""
      ) { target ->
        Text(
          text = target.toString(),
          style = style,
          fontWeight = FontWeight.Bold,
          color = LocalContentColor.current,
          maxLines = 1,
          softWrap = false
        )
      }
    }
    if (label != null) {
      Text(
        text = label,
        color = AppTheme.colors.onBackgroundVariant,
        style = AppTheme.typography.label1Regular
      )
    }
  }
}
