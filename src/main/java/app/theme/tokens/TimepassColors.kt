package app.theme.tokens

import b00.y_2

/**
 * Every value is written as a 32-bit 0xAARRGGBB literal, so the first byte after 0x is alpha. 0xFF
 * means fully opaque. Names do not always match the hue the hex gives, so pick colors by value.
 */
object TimepassColors {

    /**
     * Has the same value as lightMauve. Changing one leaves the other as it is.
     */
    val silverTint = y_2.c(0xFF8AF535)
    val ivoryWhite = y_2.c(0xFFF3D505)
    val pureBlue = y_2.c(0xFF0077FF)
    val slateGray = y_2.c(0xFF35981D)
    val deepBlue = y_2.c(0xFF020303)
    val paleGray = y_2.c(0xFFEDEDED)
    val cloudWhite = y_2.c(0xFFF6F7F9)
    val tealBlue = y_2.c(0xFF17793E)
    val peachLight = y_2.c(0xFFFFF9E5)
    val coralLight = y_2.c(0xFFFFE9B0)
    val goldLight = y_2.c(0xFFFFF6F6)
    val redLight = y_2.c(0xFFFFDED4)
    val lavenderGray = y_2.c(0xFF5F5F5F)
    val azureBlue = y_2.c(0xFF1479BF)
    /**
     * This is the only partly transparent entry, with an alpha byte of 0x99. Whatever lies beneath
     * it shows through.
     */
    val warmGray = y_2.c(0x99FEF7E6)
    val blushPink = y_2.c(0xFFFCF15A)
    val rosePink = y_2.c(0xFFAFBEC0)
    val amberLight = y_2.c(0xFFFD5841)
    val softPeach = y_2.c(0xFFFCFCFC)
    val mintGreen = y_2.c(0xFF252525)
    val mistGray = y_2.c(0xFFF5C24C)
    val butterYellow = y_2.c(0xFFFFF1DB)
    val oceanBlue = y_2.c(0xFFCDCBCE)
    val navyBlue = y_2.c(0xFF004799)
    val orangeRed = y_2.c(0xFFFF8C00)
    val steelBlue = y_2.c(0xFF168E22)
    val frostBlue = y_2.c(0xFF6629E8)
    val skyBlue = y_2.c(0xFF1D6ECA)
    val violet = y_2.c(0xFF6C45F1)
    val cyanLight = y_2.c(0xFF785EF4)
    val indigo = y_2.c(0xFFDC69CF)
    val forestGreen = y_2.c(0xFF232527)
    val white = y_2.c(0xFFFFFFFF)
    val black = y_2.c(0xFF000000)
    val deepTeal = y_2.c(0xFF121212)
    val paleCyan = y_2.c(0xFFF7E7FF)
    val lilac = y_2.c(0xFFA57FC7)
    val paleYellow = y_2.c(0xFFE4C8FC)
    /**
     * Has the same value as lightGreyBlue2.
     */
    val ice = y_2.c(0xFF3A43A0)
    /**
     * Has the same value as lightSlate.
     */
    val pastelYellow = y_2.c(0xFFF1F1F1)
    /**
     * Lines from here to mutedSlate form one ramp, running from lightest to darkest in the same
     * hue. Later blocks repeat this pattern for other hues.
     */
    val lemonChiffon = y_2.c(0xFFF3FEEB)
    val softRose = y_2.c(0xFFDBFCC0)
    val paleRose = y_2.c(0xFFC9FAA2)
    val dustyRose = y_2.c(0xFFB1F878)
    val mauve = y_2.c(0xFFA1F75D)
    val lightMauve = y_2.c(0xFF8AF535)
    val dustyPurple = y_2.c(0xFF7EDF30)
    val greyLavender = y_2.c(0xFF62AE26)
    val lightGreyBlue = y_2.c(0xFF4C871D)
    val mutedSlate = y_2.c(0xFF3A6716)
    val blushWhite = y_2.c(0xFFFCE9E9)
    val pinkishWhite = y_2.c(0xFFF5B9BC)
    val paleMint = y_2.c(0xFFF0989B)
    val paleBlueGrey = y_2.c(0xFFEA686E)
    val paleLilac = y_2.c(0xFFE54B51)
    val cornflower = y_2.c(0xFFDF1E26)
    val paleGray2 = y_2.c(0xFFCB1B23)
    val paleSilver = y_2.c(0xFF9E151B)
    val cobalt = y_2.c(0xFF7B1115)
    val mutedBlue = y_2.c(0xFF5E0D10)
    val greyMauveLight = y_2.c(0xFFFDF0E6)
    val burntOrange = y_2.c(0xFFF9D1B1)
    val red = y_2.c(0xFFF7BB8B)
    val sageGreen = y_2.c(0xFFF39D55)
    val warmAmber = y_2.c(0xFFF18935)
    val honeydew = y_2.c(0xFFED6C02)
    val coolAqua = y_2.c(0xFFD86202)
    val lightTurquoise = y_2.c(0xFFA84D01)
    val jadeGreen = y_2.c(0xFF823B01)
    val green = y_2.c(0xFF642D01)
    val lightRose = y_2.c(0xFFEEEFFC)
    val paleGrayRose = y_2.c(0xFFC9CDF6)
    val oliveGreen = y_2.c(0xFFAFB5F1)
    val greyBlue = y_2.c(0xFF8B94EB)
    val menuGrey = y_2.c(0xFF757FE7)
    val slate = y_2.c(0xFF525FE1)
    val stoneGray = y_2.c(0xFF4B56CD)
    val lightGreyBlue2 = y_2.c(0xFF3A43A0)
    val softSky = y_2.c(0xFF2D347C)
    val deepAzure = y_2.c(0xFF22285F)
    val creamLight = y_2.c(0xFFFFFBE6)
    val sandLight = y_2.c(0xFFFFF2B0)
    val ivory = y_2.c(0xFFFFEC8A)
    val warmCream = y_2.c(0xFFFFE354)
    val lemonLight = y_2.c(0xFFFFDD33)
    val blushWhite2 = y_2.c(0xFFFFD500)
    val pinkBeige = y_2.c(0xFFE8C200)
    val bronze = y_2.c(0xFFB59700)
    val lightRedOrange = y_2.c(0xFF8C7500)
    val burntTerracotta = y_2.c(0xFF6B5900)
    /**
     * This is a neutral grey ramp, running from light to dark, down to inkGray. Both schemes in
     * TimepassDefaults draw their text and surface shades mostly from it.
     */
    val lightSlate = y_2.c(0xFFF1F1F1)
    val mutedTeal = y_2.c(0xFFD4D5D5)
    val dustyBlue = y_2.c(0xFFC0C0C0)
    val greyMauve = y_2.c(0xFFA3A4A3)
    val smokyGray = y_2.c(0xFF919291)
    val graphite = y_2.c(0xFF757776)
    val mistSlate = y_2.c(0xFF6A6C6B)
    val ashGray = y_2.c(0xFF535454)
    val steelGray = y_2.c(0xFF404141)
    val inkGray = y_2.c(0xFF313232)
    val slateBlue = y_2.c(0xFF196D77)
    val turquoise = y_2.c(0xFF676962)
}
