/*
 * Keeps the raw palette as fixed Color values that TimepassDefaults maps onto the roles of its two
 * schemes. Each literal is 0xAARRGGBB, alpha first. Some entries hold the same value under two
 * names, so editing one leaves the other as it was.
 */
package app.theme.tokens

import androidx.compose.ui.graphics.Color

/**
 * An object, so each value is built once on first access and shared by every caller; nothing here
 * depends on light or dark mode.
 */
object TimepassColors {

    /**
     * Same value as lightMauve below; the two are separate entries.
     */
    val silverTint = Color(0xFF8AF535)
    val ivoryWhite = Color(0xFFF3D505)
    val pureBlue = Color(0xFF0077FF)
    /**
     * The scheme's default onlineColor, so it appears in both light and dark.
     */
    val slateGray = Color(0xFF35981D)
    val deepBlue = Color(0xFF020303)
    val paleGray = Color(0xFFEDEDED)
    val cloudWhite = Color(0xFFF6F7F9)
    val tealBlue = Color(0xFF17793E)
    val peachLight = Color(0xFFFFF9E5)
    val coralLight = Color(0xFFFFE9B0)
    val goldLight = Color(0xFFFFF6F6)
    val redLight = Color(0xFFFFDED4)
    /**
     * The scheme's default offlineColor, shared by light and dark.
     */
    val lavenderGray = Color(0xFF5F5F5F)
    val azureBlue = Color(0xFF1479BF)
    /**
     * The only entry here with alpha other than 0xFF: 0x99 is 153 of 255, about 60 percent opaque,
     * so whatever lies beneath shows through.
     */
    val warmGray = Color(0x99FEF7E6)
    val blushPink = Color(0xFFFCF15A)
    val rosePink = Color(0xFFAFBEC0)
    val amberLight = Color(0xFFFD5841)
    val softPeach = Color(0xFFFCFCFC)
    val mintGreen = Color(0xFF252525)
    val mistGray = Color(0xFFF5C24C)
    val butterYellow = Color(0xFFFFF1DB)
    val oceanBlue = Color(0xFFCDCBCE)
    val navyBlue = Color(0xFF004799)
    val orangeRed = Color(0xFFFF8C00)
    val steelBlue = Color(0xFF168E22)
    val frostBlue = Color(0xFF6629E8)
    val skyBlue = Color(0xFF1D6ECA)
    val violet = Color(0xFF6C45F1)
    val cyanLight = Color(0xFF785EF4)
    val indigo = Color(0xFFDC69CF)
    val forestGreen = Color(0xFF232527)
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    val deepTeal = Color(0xFF121212)
    val paleCyan = Color(0xFFF7E7FF)
    val lilac = Color(0xFFA57FC7)
    val paleYellow = Color(0xFFE4C8FC)
    /**
     * Same value as lightGreyBlue2; the light scheme's widgetTextColor uses this name.
     */
    val ice = Color(0xFF3A43A0)
    /**
     * Same value as lightSlate, which the schemes use far more; changing one does not change the
     * other.
     */
    val pastelYellow = Color(0xFFF1F1F1)
    val lemonChiffon = Color(0xFFF3FEEB)
    val softRose = Color(0xFFDBFCC0)
    val paleRose = Color(0xFFC9FAA2)
    val dustyRose = Color(0xFFB1F878)
    val mauve = Color(0xFFA1F75D)
    val lightMauve = Color(0xFF8AF535)
    val dustyPurple = Color(0xFF7EDF30)
    val greyLavender = Color(0xFF62AE26)
    /**
     * Light scheme's primary and dark scheme's tagSuccessColor.
     */
    val lightGreyBlue = Color(0xFF4C871D)
    val mutedSlate = Color(0xFF3A6716)
    val blushWhite = Color(0xFFFCE9E9)
    val pinkishWhite = Color(0xFFF5B9BC)
    val paleMint = Color(0xFFF0989B)
    val paleBlueGrey = Color(0xFFEA686E)
    val paleLilac = Color(0xFFE54B51)
    /**
     * Light scheme's errorColor and timerTextColor.
     */
    val cornflower = Color(0xFFDF1E26)
    val paleGray2 = Color(0xFFCB1B23)
    val paleSilver = Color(0xFF9E151B)
    val cobalt = Color(0xFF7B1115)
    val mutedBlue = Color(0xFF5E0D10)
    val greyMauveLight = Color(0xFFFDF0E6)
    val burntOrange = Color(0xFFF9D1B1)
    val red = Color(0xFFF7BB8B)
    val sageGreen = Color(0xFFF39D55)
    val warmAmber = Color(0xFFF18935)
    val honeydew = Color(0xFFED6C02)
    val coolAqua = Color(0xFFD86202)
    val lightTurquoise = Color(0xFFA84D01)
    val jadeGreen = Color(0xFF823B01)
    val green = Color(0xFF642D01)
    val lightRose = Color(0xFFEEEFFC)
    val paleGrayRose = Color(0xFFC9CDF6)
    val oliveGreen = Color(0xFFAFB5F1)
    val greyBlue = Color(0xFF8B94EB)
    val menuGrey = Color(0xFF757FE7)
    val slate = Color(0xFF525FE1)
    val stoneGray = Color(0xFF4B56CD)
    val lightGreyBlue2 = Color(0xFF3A43A0)
    val softSky = Color(0xFF2D347C)
    val deepAzure = Color(0xFF22285F)
    val creamLight = Color(0xFFFFFBE6)
    val sandLight = Color(0xFFFFF2B0)
    val ivory = Color(0xFFFFEC8A)
    val warmCream = Color(0xFFFFE354)
    val lemonLight = Color(0xFFFFDD33)
    val blushWhite2 = Color(0xFFFFD500)
    val pinkBeige = Color(0xFFE8C200)
    val bronze = Color(0xFFB59700)
    val lightRedOrange = Color(0xFF8C7500)
    val burntTerracotta = Color(0xFF6B5900)
    /**
     * The most shared entry: light surface, dividerColor and timerBgColor, and dark onBackground,
     * onPrimary, onSecondary, onSurface and buttonOutlineColor all resolve here, so one change
     * reaches both themes at once.
     */
    val lightSlate = Color(0xFFF1F1F1)
    val mutedTeal = Color(0xFFD4D5D5)
    val dustyBlue = Color(0xFFC0C0C0)
    val greyMauve = Color(0xFFA3A4A3)
    val smokyGray = Color(0xFF919291)
    val graphite = Color(0xFF757776)
    val mistSlate = Color(0xFF6A6C6B)
    val ashGray = Color(0xFF535454)
    val steelGray = Color(0xFF404141)
    /**
     * Text in light (onBackground, onPrimary, onSecondary, descTextColor) and backgrounds or text
     * in dark (dividerColor, timerBgColor, illustrationBgColor, helperTextColor,
     * memeStepsTrackBackgroundColor).
     */
    val inkGray = Color(0xFF313232)
    val slateBlue = Color(0xFF196D77)
    val turquoise = Color(0xFF676962)

    // The membership card's colours: its header and card by the plan's state (active, ending,
    // ended, next), and the outline of the card while it loads.
    val activeHeader = Color(0xFFFFB74D)
    val expiringHeader = Color(0xFF4DD0E1)
    val expiredHeader = Color(0xFFBDBDBD)
    /**
     * Same value as inputBackground in the report group.
     */
    val whiteSmoke = Color(0xFFF5F5F5)
    val expiredCardBackground = Color(0xFFEEEEEE)
    val expiredCardBorder = Color(0xFF9E9E9E)
    val upcomingCardBackground = Color(0xFFE1F5FE)
    val loadingCardBorder = Color(0xFF757575)

    // memereport: the report sheet's colours: its description and counter's warning, the counter at
    // its limit, and its text field (box, outline, text and cursor).
    val warningColor = Color(0xFFFFC107)
    val counterLimitColor = Color(0xFFE53935)
    val inputBackground = Color(0xFFF5F5F5)
    /**
     * Same value as expiredHeader above.
     */
    val inputBorder = Color(0xFFBDBDBD)
    val nileBlue = Color(0xFF1B2A4A)
    /**
     * Same value as nileBlue; the two are separate entries, so one can change without the other.
     */
    val cursorColor = Color(0xFF1B2A4A)

    // challenges part: a finished challenge's card in the history (its winner, draw and loser texts).
    val textShadowColor = Color(0xFF3A2A00)
    val drawShadowColor = Color(0xFF0B3558)
}
