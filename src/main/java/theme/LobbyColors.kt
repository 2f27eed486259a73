package theme

import androidx.compose.ui.graphics.Color

// The room screens' fixed colours (the lobby's player cards and invite tile, the create-room
// button's label), the same in the light and dark themes.

/** The circle behind an avatar on a lobby card. */
val AvatarBgColor = Color(0xFFB0BEC5)

/** The outline of the lobby's invite tile. */
val BorderColor = Color(0xFF90A4AE)

/** A lobby card's ground, under its background picture. */
val WidgetBgColor = Color(0xFFECEFF1)

/** The create-room button's label, on the primary colour. */
val CreateRoomTextColor = Color(0xFFFFFFFF)
