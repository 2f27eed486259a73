/*
 * Declares the app's font families from packaged font resources and builds the single
 * TimepassTypography instance from them. Every style in that instance uses the Satoshi family.
 * Each of the ten size steps is paired with a line height, and that grid is repeated at weights
 * 400, 500 and 700. No style built here uses the other families. All values live in a singleton
 * object, so they are created once, on first access to Typefaces, and then shared.
 */
package app.theme.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R

/**
 * Properties initialize in declaration order, so typography must stay below satoshiFontFamily,
 * which it reads for every style.
 */
object Typefaces {
    /**
     * Only a Normal face is registered. A style that asks this family for Medium or Bold has no
     * matching face, so font matching falls back to the Normal face, and any extra weight is at
     * most synthesized.
     */
    val nougatFont = FontFamily(
        Font(resId = R.font.nougat, weight = FontWeight.Normal)
    )

    /**
     * Uses the same single Normal face layout as nougatFont, so the same weight fallback applies.
     */
    val bangersFont = FontFamily(
        Font(resId = R.font.bangers_regular, weight = FontWeight.Normal)
    )

    /**
     * Registers three faces at 400, 500 and 700. The W400, W500 and W700 used in typography equal
     * FontWeight.Normal, Medium and Bold. Each style therefore resolves to its own face file
     * instead of a substituted one.
     */
    val satoshiFontFamily = FontFamily(
        Font(resId = R.font.satoshi_regular, weight = FontWeight.Normal),
        Font(resId = R.font.satoshi_medium, weight = FontWeight.Medium),
        Font(resId = R.font.satoshi_bold, weight = FontWeight.Bold)
    )

    /**
     * Has only one Normal face, like nougatFont and bangersFont.
     */
    val luckiestGuyFont = FontFamily(
        Font(resId = R.font.luckiestguy_regular, weight = FontWeight.Normal)
    )

    /**
     * Also has a single Normal face, and no style in typography refers to it.
     */
    val jungleAdventurerFont = FontFamily(
        Font(resId = R.font.jungle_adventurer, weight = FontWeight.Normal)
    )

    /**
     * Unlike the other families, its only face is registered as Bold. A style must request Bold to
     * match it exactly, and a Normal request is matched to this Bold face because no other face
     * exists.
     */
    val masqueFont = FontFamily(
        Font(resId = R.font.masque, weight = FontWeight.Bold)
    )

    /**
     * For most steps the line height is 1.5 times the font size: title1 at 20 sp gets 30 sp, and
     * heading1 at 48 sp gets 72 sp. Body and label2 break that ratio. Body at 14 sp uses 20 sp
     * rather than 21, and label2 at 10 sp uses 16 sp rather than 15. Sizes and line heights are
     * identical across the three weight groups, so changing a step means editing it in all three
     * places.
     */
    val typography = TimepassTypography(
        // Regular
        heading1Regular = TextStyle(
            fontSize = 48.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 72.sp
        ),
        heading2Regular = TextStyle(
            fontSize = 40.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 60.sp
        ),
        heading3Regular = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 48.sp
        ),
        heading4Regular = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 42.sp
        ),
        heading5Regular = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 36.sp
        ),
        title1Regular = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 30.sp
        ),
        title2Regular = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 24.sp
        ),
        bodyRegular = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 20.sp
        ),
        label1Regular = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 18.sp
        ),
        label2Regular = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.W400,
            fontFamily = satoshiFontFamily,
            lineHeight = 16.sp
        ),

        // Medium
        heading1Medium = TextStyle(
            fontSize = 48.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 72.sp
        ),
        heading2Medium = TextStyle(
            fontSize = 40.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 60.sp
        ),
        heading3Medium = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 48.sp
        ),
        heading4Medium = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 42.sp
        ),
        heading5Medium = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 36.sp
        ),
        title1Medium = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 30.sp
        ),
        title2Medium = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 24.sp
        ),
        bodyMedium = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 20.sp
        ),
        label1Medium = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 18.sp
        ),
        label2Medium = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.W500,
            fontFamily = satoshiFontFamily,
            lineHeight = 16.sp
        ),

        // Bold
        heading1Bold = TextStyle(
            fontSize = 48.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 72.sp
        ),
        heading2Bold = TextStyle(
            fontSize = 40.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 60.sp
        ),
        heading3Bold = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 48.sp
        ),
        heading4Bold = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 42.sp
        ),
        heading5Bold = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 36.sp
        ),
        title1Bold = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 30.sp
        ),
        title2Bold = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 24.sp
        ),
        bodyBold = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 20.sp
        ),
        label1Bold = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 18.sp
        ),
        label2Bold = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.W700,
            fontFamily = satoshiFontFamily,
            lineHeight = 16.sp
        ),
    )

    // membership screen: the family of its Done button's label. No button family
    // ships apart from the body one, so it is Satoshi, whose Bold face the button asks for.
    fun buttonFontFamily(): FontFamily = satoshiFontFamily
}
