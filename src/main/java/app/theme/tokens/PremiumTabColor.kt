package app.theme.tokens

import androidx.compose.ui.graphics.Color

/** Behind the tab bar's premium tab; dark, because that tab's label is drawn in white on it. */
val PremiumTabColor = Color(0xFF2A2550)
