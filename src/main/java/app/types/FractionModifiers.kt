/*
 * Holds unrelated static helpers in a companion object, next to a pool-style class whose construct
 * returns a new ConcurrentSkipListMap on each call. The helpers cover level-gated logging, stacked
 * paragraph painting, hash spreading, key-to-index lookup, camera quirk selection, UTF-8 decoding
 * into UTF-16 chars, binary search over keyed entries, theme colors, parent-fragment results,
 * Compose modifiers, a remembered vector painter and star-projection types. The only mutable
 * shared state is logLevel, which every log helper reads through isLoggable. The decoders rely on
 * the malformed-byte checks, smearHash on smearInt, rememberVectorPainter on the recursive
 * addVectorNodes, and starProjectionOf on starProjectionType.
 */
package app.types

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layoutId
import androidx.fragment.app.Fragment
import app.builtins.BuiltInsContext
import app.callbacks2.MultiCallbackWrapper
import app.collection.EntryArray
import app.color.ColorMath
import app.component.PermissionChecker
import app.util.ColorFactory
import app.drawing.DrawStyle
import app.effects.EffectNode
import app.geometry.PainterSize
import app.graphics.GroupComponent
import app.graphics.ImageVector
import app.graphics.PathComponent
import app.graphics.VectorGroup
import app.graphics.VectorPainter
import app.graphics.VectorPath
import app.lazy.KeyedEntry
import app.lazy.ListHolder
import app.lifecycle.Recycler
import app.model.descriptors.CallableDescriptor
import app.model.descriptors.ClassDescriptor
import app.model.descriptors.TypeParameterDescriptor
import app.model.util.DescriptorUtils
import app.paint.BlendModes
import app.paint.CardShapes
import app.paint.CardShapesDefault
import app.paint.CardShapesFilter
import app.paint.ColorPainterFilter
import app.paint.ColorPalette
import app.paint.PaintBrush
import app.paint.PaintCanvas
import app.paint.PaintShadow
import app.paint.ShadowColors
import app.platform.CompositionLocals
import app.platform.InspectorWrappers
import app.pool.ObjectPool
import app.runtime.ConstraintHelper
import app.state.Resettable
import app.style.TextDecorationStyle
import app.text.MultiParagraphLayout
import app.text.ParagraphInfo
import app.theme.ThemeResolver
import app.units.ScreenDensity
import camera.compat.CameraCharacteristicsCompat
import camera.quirks.BrandModelQuirk
import camera.quirks.HardwareLimitedQuirk
import camera.quirks.ImmediateAfQuirk
import camera.quirks.LegacyLevelQuirk
import camera.quirks.LegacyLevelQuirkB
import camera.quirks.LegacyLevelQuirkC
import camera.quirks.LowerModelQuirk
import camera.quirks.LowerModelQuirkB
import camera.quirks.LowerModelQuirkC
import camera.quirks.SamsungQuirk
import camera.quirks.SetQuirk
import camera.quirks.UpperModelQuirk
import camera.quirks.UpperModelQuirkB
import camera.quirks.UpperModelQuirkC
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzvv
import com.google.android.gms.internal.play_billing.zzdn
import dispatch.QuirkList
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.jvm.functions.Function2

class FractionModifiers : ObjectPool, Resettable, Recycler {

    override fun isEnabled() = true

    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
    override fun shutdown() = Unit

    fun stubSetTypeface(typeface: Typeface?) {
        throw NullPointerException()
    }

    fun stubSetLevel(level: Int) {
        throw NullPointerException()
    }

    companion object {

        /**
         * Levels follow the android.util.Log priorities (2 verbose, 3 debug, 5 warn, 6 error), and
         * a message goes out only when its level is at least logLevel, so with the default of 5
         * this call and logDebug print nothing.
         */
        @JvmStatic
        fun logVerbose(tag: String, message: String) {
            if (isLoggable(2)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            if (isLoggable(3)) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun logWarn(tag: String, message: String) {
            if (isLoggable(5)) {
                Log.w(tag, message)
            }
        }

        /**
         * logError and logErrorWithThrowable share level 6, so they print whenever logLevel is 6
         * or lower.
         */
        @JvmStatic
        fun logError(tag: String, message: String) {
            if (isLoggable(6)) {
                Log.e(tag, message)
            }
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String, message: String, t: Throwable?) {
            if (isLoggable(6)) {
                Log.e(tag, message, t)
            }
        }

        /**
         * Draws each ParagraphInfo in list order at the current canvas origin, then moves the
         * origin down by that paragraph's height, so paragraphs of heights 20 and 30 are drawn at
         * y 0 and y 20. The translations are never undone, which leaves the canvas shifted by the
         * total height (50 here) when the call returns.
         */
        @JvmStatic
        fun paintParagraphs(
            layout: MultiParagraphLayout,
            canvas: PaintCanvas,
            brush: PaintBrush,
            alpha: Float,
            shadow: PaintShadow,
            decoration: TextDecorationStyle,
            drawStyle: DrawStyle,
            blendMode: Int,
        ) {
            val infos = layout.paragraphInfos
            for (index in 0 until infos.size) {
                val info = infos[index] as ParagraphInfo
                info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
                // Each paragraph is drawn below the previous one.
                canvas.translate(0.0f, info.paragraph.getHeight())
            }
        }

        /**
         * A null argument becomes 0 before smearing, and smearInt(0) is 0, so null and any object
         * whose hashCode is 0 both hash to 0.
         */
        @JvmStatic
        fun smearHash(x: Any?): Int {
            // below is for hashing objects
            val secondarykey = if (x == null) 0 else x.hashCode()
            return smearInt(secondarykey)
        }

        /**
         * Resolves where item now sits: pos is kept when the key at pos still equals item,
         * otherwise the holder's getIndex lookup decides, and pos comes back unchanged when item
         * is null, the holder is empty or getIndex answers -1. With keys [a, b, c], findIndex(0,
         * data, c) sees key a, misses, and returns whatever index getIndex reports for c.
         */
        @JvmStatic
        fun findIndex(pos: Int, data: ListHolder, item: Any?): Int {
            if (item != null && data.itemCount() != 0) {
                // The pos < itemCount guard keeps getKey from being asked for a position past the
                // end when pos is stale.
                if (pos < data.itemCount() && item == data.getKey(pos)) {
                    return pos
                }
                val index = data.getIndex(item)
                if (index != -1) {
                    return index
                }
            }
            return pos
        }

        /**
         * Builds the quirk list by testing each rule in turn against the camera's hardware level
         * and lens facing and the Build brand, model and device strings; the list keeps the order
         * of the checks, and each rule adds its own quirk type at most once.
         */
        @JvmStatic
        fun buildCameraQuirks(characteristics: CameraCharacteristicsCompat): QuirkList {
            val p = ArrayList<Any>()
            // A LEGACY hardware level adds HardwareLimitedQuirk here and, in the checks further
            // down, ImmediateAfQuirk and the three LegacyLevelQuirk types, so any legacy camera
            // gets all five.
            if (characteristics.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                p.add(HardwareLimitedQuirk(characteristics))
            }
            // The hardware level is read again here although its value is not needed.
            characteristics.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            // Matched against Build.DEVICE rather than Build.MODEL, lowercased with Locale.US, so
            // the set entries must be lowercase to match.
            if (SetQuirk.devices.contains(Build.DEVICE.lowercase(Locale.US))) {
                p.add(SetQuirk())
            }
            if (characteristics.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                val quirk = ImmediateAfQuirk()
                characteristics.createStreamConfig()
                p.add(quirk)
            }
            // The Upper rules compare the uppercased model and require a back lens; since &&
            // short-circuits, the !! on LENS_FACING is reached only for a listed model, and throws
            // NullPointerException there if the characteristic is absent.
            if (UpperModelQuirk.models.contains(Build.MODEL.uppercase(Locale.US)) && characteristics.getCharacteristic(
                CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK) {
                p.add(UpperModelQuirk())
            }
            if (UpperModelQuirkB.models.contains(Build.MODEL.uppercase(Locale.US)) && characteristics.getCharacteristic(
                CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK) {
                p.add(UpperModelQuirkB())
            }
            // Three hard-coded brand and model pairs, compared case-insensitively, add
            // BrandModelQuirk whatever the lens or hardware level.
            if ("motorola".equals(Build.BRAND, ignoreCase = true) && "MotoG3".equals(
                    Build.MODEL,
                    ignoreCase = true
                ) ||
                "samsung".equals(Build.BRAND, ignoreCase = true) && "SM-G532F".equals(
                    Build.MODEL,
                    ignoreCase = true
                ) ||
                "samsung".equals(Build.BRAND, ignoreCase = true) && "SM-J700F".equals(
                    Build.MODEL,
                    ignoreCase = true
                )
            ) {
                p.add(BrandModelQuirk())
            }
            if (UpperModelQuirkC.models.contains(Build.MODEL.uppercase(Locale.US)) && characteristics.getCharacteristic(
                CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK) {
                p.add(UpperModelQuirkC())
            }
            val brand = Build.BRAND
            // Only front-facing lenses of this brand below API level 33 qualify; from API 33 on
            // the quirk is never added.
            if (brand.equals("SAMSUNG", ignoreCase = true) &&
                Build.VERSION.SDK_INT < 33 &&
                characteristics.getCharacteristic(
                    CameraCharacteristics.LENS_FACING
                )!! == CameraCharacteristics.LENS_FACING_FRONT
            ) {
                p.add(SamsungQuirk())
            }
            if (characteristics.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                p.add(LegacyLevelQuirk())
            }
            if (characteristics.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                p.add(LegacyLevelQuirkB())
            }
            if (characteristics.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                p.add(LegacyLevelQuirkC())
            }
            // LowerModelQuirk is added for a model in the front list only when the lens faces
            // front, but for a model in the general list on any lens; both lookups use the
            // lowercased model.
            val isLowerModelA =
                LowerModelQuirk.frontModels.contains(Build.MODEL.lowercase(Locale.US)) && characteristics.getCharacteristic(
                    CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT
            val knownLowerModel = LowerModelQuirk.models.contains(Build.MODEL.lowercase(Locale.US))
            if (isLowerModelA || knownLowerModel) {
                p.add(LowerModelQuirk())
            }

            if (LowerModelQuirkB.models.contains(Build.MODEL.lowercase(Locale.US)) && characteristics.getCharacteristic(
                CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK) {
                p.add(LowerModelQuirkB())
            }
            if (LowerModelQuirkC.models.contains(Build.MODEL.lowercase(Locale.US)) && characteristics.getCharacteristic(
                CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT) {
                p.add(LowerModelQuirkC())
            }
            return QuirkList(p, 0)
        }

        /**
         * In UTF-8 a byte with its top bit clear (0x00 to 0x7F, non-negative as a signed Byte) is
         * a whole one-byte character; isAsciiByte applies the same test.
         */
        @JvmStatic
        fun isAscii(b: Byte): Boolean = b >= 0

        /**
         * Continuation bytes 0x80 to 0xBF are -128 to -65 as signed Bytes, so any value above -65
         * cannot be a continuation byte and makes the sequence invalid; isMalformedLegacy is the
         * same test.
         */
        @JvmStatic
        fun isMalformed(byte1: Byte): Boolean = byte1 > -0x41

        @JvmStatic
        fun isMalformedLegacy(byte1: Byte): Boolean = byte1 > -0x41

        @JvmStatic
        fun isAsciiByte(b: Byte): Boolean = b >= 0

        /**
         * Decodes a two-byte UTF-8 sequence into one char at resultPos; the caller must already
         * have seen a lead byte in the two-byte range and leave room in resultArr.
         */
        @JvmStatic
        fun decodeTwoBytes(
            byte1: Byte,
            byte2: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            // A lead below 0xC2 (-62 signed) is refused, since 0xC0 and 0xC1 could only encode
            // values under 0x80, which take one byte; a bad second byte is refused too, in both
            // cases by throwing what zzvv.a() returns.
            if (byte1 < -62 || isMalformed(byte2)) {
                throw zzvv.a()
            }
            // Five payload bits from the lead and six from the trailer: 0xC3 0xA9 gives (0x03 shl
            // 6) or 0x29 = 0xE9, the char é.
            resultArr[resultPos] = ((byte1.toInt() and 0x1F shl 6) or (byte2.toInt() and 0x3F)).toChar()
        }

        /**
         * Same decoding as decodeTwoBytes, but the trailer is checked with isMalformedLegacy and
         * the failure throws what zzdn.a() returns.
         */
        @JvmStatic
        fun decodeTwoBytesLegacy(
            byte1: Byte,
            byte2: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            if (byte1 < -62 || isMalformedLegacy(byte2)) {
                throw zzdn.a()
            }
            resultArr[resultPos] = ((byte1.toInt() and 0x1F shl 6) or (byte2.toInt() and 0x3F)).toChar()
        }

        /**
         * Decodes a three-byte sequence into a single char covering U+0800 to U+FFFF, surrogates
         * excluded.
         */
        @JvmStatic
        fun decodeThreeBytes(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            // Besides bad trailers, lead 0xE0 (-0x20) with a second byte under 0xA0 would be an
            // overlong form of a value below U+0800, and lead 0xED (-0x13) with a second byte of
            // 0xA0 or more would fall in the surrogate range U+D800 to U+DFFF.
            if (isMalformed(byte2) ||
                byte1 == (-0x20).toByte() && byte2 < -0x60 ||
                byte1 == (-0x13).toByte() && byte2 >= -0x60 ||
                isMalformed(byte3)
            ) {
                throw zzvv.a()
            }
            // Four lead bits plus two six-bit groups: 0xE2 0x82 0xAC gives 0x2000 or 0x80 or 0x2C
            // = 0x20AC, the euro sign.
            resultArr[resultPos] =
                (
                    byte1.toInt() and 0x0F shl 12 or
                    (byte2.toInt() and 0x3F shl 6) or
                    (byte3.toInt() and 0x3F)
                    ).toChar()
        }

        /**
         * Same checks and decoding as decodeThreeBytes, but it uses isMalformedLegacy and throws
         * what zzdn.a() returns.
         */
        @JvmStatic
        fun decodeThreeBytesLegacy(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            if (isMalformedLegacy(byte2) ||
                byte1 == (-0x20).toByte() && byte2 < -0x60 ||
                byte1 == (-0x13).toByte() && byte2 >= -0x60 ||
                isMalformedLegacy(byte3)
            ) {
                throw zzdn.a()
            }
            resultArr[resultPos] =
                (
                    byte1.toInt() and 0x0F shl 12 or
                    (byte2.toInt() and 0x3F shl 6) or
                    (byte3.toInt() and 0x3F)
                    ).toChar()
        }

        /**
         * Decodes a four-byte sequence, a code point from U+10000 upward, into a surrogate pair
         * written at resultPos and resultPos + 1, so two slots must be free.
         */
        @JvmStatic
        fun decodeFourBytes(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            // Kotlin groups this as ((byte2 + 112) + (byte1 shl 28)) shr 30: the shift keeps the
            // lead's low nibble in the top bits, and adding 112 maps a second byte of 0x90 to 0.
            // For lead 0xF0 a second byte under 0x90 makes the sum negative (overlong), and for
            // lead 0xF4 a second byte of 0x90 or more reaches 0x40000000 (beyond U+10FFFF); either
            // way shr 30 is non-zero and the input is refused.
            if (isMalformed(byte2) ||
                (byte2 + 112) + (byte1.toInt() shl 28) shr 30 != 0 ||
                isMalformed(byte3) ||
                isMalformed(byte4)
            ) {
                throw zzvv.a()
            }
            val codepoint =
                byte1.toInt() and 0x07 shl 18 or
                (byte2.toInt() and 0x3F shl 12) or
                (byte3.toInt() and 0x3F shl 6) or
                (byte4.toInt() and 0x3F)
            // For U+1F600 from F0 9F 98 80, 0x1F600 ushr 10 is 0x7D, and adding 0xD7C0 gives the
            // high surrogate 0xD83D; the low ten bits 0x200 plus 0xDC00 give 0xDE00. Adding 0xD7C0
            // already accounts for subtracting 0x10000, since 0xD800 minus (0x10000 ushr 10) is
            // 0xD7C0.
            resultArr[resultPos] = ((codepoint ushr 10) + 0xD7C0).toChar()
            resultArr[resultPos + 1] = ((codepoint and 0x3FF) + 0xDC00).toChar()
        }

        /**
         * Same checks and surrogate output as decodeFourBytes, but it uses isMalformedLegacy and
         * throws what zzdn.a() returns.
         */
        @JvmStatic
        fun decodeFourBytesLegacy(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            if (isMalformedLegacy(byte2) ||
                (byte2 + 112) + (byte1.toInt() shl 28) shr 30 != 0 ||
                isMalformedLegacy(byte3) ||
                isMalformedLegacy(byte4)
            ) {
                throw zzdn.a()
            }
            val codepoint =
                byte1.toInt() and 0x07 shl 18 or
                (byte2.toInt() and 0x3F shl 12) or
                (byte3.toInt() and 0x3F shl 6) or
                (byte4.toInt() and 0x3F)
            resultArr[resultPos] = ((codepoint ushr 10) + 0xD7C0).toChar()
            resultArr[resultPos + 1] = ((codepoint and 0x3FF) + 0xDC00).toChar()
        }

        /**
         * Returns the index of the last entry whose startIndex is not greater than key, provided
         * content is sorted by startIndex; an exact match returns at once. With starts [0, 10, 20,
         * 30], key 15 gives 1, key 25 gives 2 and key 35 gives 3, while a key below the first
         * start, or an empty map, gives 0.
         */
        @JvmStatic
        fun binarySearchKey(key: Int, map: EntryArray): Int {
            var i = 0
            var j = map.size - 1
            while (i < j) {
                val p = i + (j - i) / 2
                val c = (map.content[p] as KeyedEntry).startIndex
                if (c == key) {
                    i = p
                    break
                } else if (c < key) {
                    i = p + 1
                    // When the entry after p already starts beyond key, p is the answer; p + 1
                    // stays in bounds here because i < j made p smaller than j.
                    if (key < (map.content[i] as KeyedEntry).startIndex) {
                        i = p
                        break
                    }
                } else {
                    j = p - 1
                }
            }
            return i
        }

        /**
         * Only the fully transparent value 0 is excluded; every other color, including other
         * zero-alpha values with non-zero RGB, is judged by ColorMath.luminance below 0.5.
         */
        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            return if (color == Color.TRANSPARENT) {
                false
            } else ColorMath.luminance(color) < 0.5
        }

        /**
         * Resolves themeId through ThemeResolver.resolveRequired, which also receives the view's
         * canonical class name; a value that points to a resource is read as a color from that
         * resource, otherwise its inline data is used as the color.
         */
        @JvmStatic
        fun resolveViewColor(themeId: Int, view: View): Int {
            val context = view.context
            val value = ThemeResolver.resolveRequired(
                view.context,
                view.javaClass.canonicalName,
                themeId,
            )

            return if (value.resourceId != 0) {
                PermissionChecker.Colors.getColor(context, value.resourceId)
            } else {
                value.data
            }
        }

        /**
         * Same resolution as resolveViewColor, except that a null result from
         * ThemeResolver.resolve returns the caller's fallback.
         */
        @JvmStatic
        fun resolveColorAttr(context: Context, colorAttr: Int, fallback: Int): Int {
            val value = ThemeResolver.resolve(colorAttr, context) ?: return fallback
            return if (value.resourceId != 0) {
                PermissionChecker.Colors.getColor(context, value.resourceId)
            } else {
                value.data
            }
        }

        /**
         * parentFragmentManager throws IllegalStateException when the fragment is not attached to
         * a FragmentManager, so this and setParentFragmentResult must run only while the fragment
         * is attached.
         */
        @JvmStatic
        fun addParentFragmentResultListener(
            fragment: Fragment,
            requestKey: String,
            listener: Function2<*, *, *>,
        ) {
            fragment.parentFragmentManager.b0(requestKey, fragment, MultiCallbackWrapper(listener, 5))
        }

        @JvmStatic
        fun setParentFragmentResult(args: Bundle, fragment: Fragment, requestKey: String) {
            fragment.parentFragmentManager.a0(args, requestKey)
        }

        /**
         * Only an alpha of exactly 1 returns modifier unchanged, with no layer; any other value,
         * including values above 1 and NaN, adds a clipping graphicsLayer with that alpha.
         */
        @JvmStatic
        fun alphaModifier(modifier: Modifier, alpha: Float): Modifier =
            if (alpha != 1f) modifier.graphicsLayer(alpha = alpha, clip = true) else modifier

        @JvmStatic
        fun layoutIdModifier(layoutId: String): Modifier {
            return Modifier.layoutId(
                layoutId,
            )
        }

        /**
         * The background's own alpha is scaled by alpha before compositing with color: a
         * background alpha of 200 with alpha 0.5 gives Math.round(100.0) = 100.
         */
        @JvmStatic
        fun blendColorAlpha(alpha: Float, color: Int, backgroundColor: Int) =
            ColorMath.composite(
                ColorMath.withAlpha(
                    backgroundColor,
                    Math.round(Color.alpha(backgroundColor) * alpha),
                ),
                color,
            )

        /**
         * Multiplies before dividing, in integer math: alpha 128 on a color whose alpha is 128
         * gives 16384 / 255 = 64 with the fraction dropped, and alpha 255 keeps the color's own
         * alpha.
         */
        @JvmStatic
        fun scaleColorAlpha(color: Int, alpha: Int) =
            ColorMath.withAlpha(
                color,
                alpha * Color.alpha(color) / 255,
            )

        /**
         * Mirrors a VectorGroup's children as components, inserting each at the same index it has
         * in group.children so the built tree keeps the source order. A child that is neither a
         * VectorPath nor a VectorGroup gets no component.
         */
        @JvmStatic
        fun addVectorNodes(parent: GroupComponent, group: VectorGroup) {
            for (i in group.children.indices) {
                when (val node = group.children[i]) {
                    is VectorPath -> {
                        val component = PathComponent()
                        component.apply {
                            this.pathData = node.pathData
                            // Every copied property is followed by invalidate(); pathData also
                            // sets isPathDirty, the stroke width, cap, join and miter set
                            // isStrokeDirty, and the trim start, end and offset set
                            // isTrimPathDirty.
                            isPathDirty = true; invalidate()
                            this.renderPath.setFillType(node.pathFillType)
                            invalidate()
                            invalidate()
                            this.fill = node.fill
                            invalidate()
                            this.fillAlpha = node.fillAlpha
                            invalidate()
                            this.stroke = node.stroke
                            invalidate()
                            this.strokeAlpha = node.strokeAlpha
                            invalidate()
                            this.strokeLineWidth = node.strokeLineWidth
                            isStrokeDirty = true; invalidate()
                            this.strokeLineCap = node.strokeLineCap
                            isStrokeDirty = true; invalidate()
                            this.strokeLineJoin = node.strokeLineJoin
                            isStrokeDirty = true; invalidate()
                            this.strokeLineMiter = node.strokeLineMiter
                            isStrokeDirty = true; invalidate()
                            this.trimPathStart = node.trimPathStart
                            isTrimPathDirty = true; invalidate()
                            this.trimPathEnd = node.trimPathEnd
                            isTrimPathDirty = true; invalidate()
                            this.trimPathOffset = node.trimPathOffset
                            isTrimPathDirty = true; invalidate()
                        }

                        parent.insertAt(
                            i,
                            component,
                        )
                    }
                    is VectorGroup -> {
                        val component = GroupComponent()
                        component.apply {
                            this.name = node.name
                            invalidate()
                            this.rotation = node.rotation
                            // Every transform field also sets isMatrixDirty and the clip path sets
                            // isClipPathDirty, while the name only invalidates.
                            isMatrixDirty = true; invalidate()
                            this.scaleX = node.scaleX
                            isMatrixDirty = true; invalidate()
                            this.scaleY = node.scaleY
                            isMatrixDirty = true; invalidate()
                            this.translationX = node.translationX
                            isMatrixDirty = true; invalidate()
                            this.translationY = node.translationY
                            isMatrixDirty = true; invalidate()
                            this.pivotX = node.pivotX
                            isMatrixDirty = true; invalidate()
                            this.pivotY = node.pivotY
                            isMatrixDirty = true; invalidate()
                            this.clipPathData = node.clipPathData
                            isClipPathDirty = true; invalidate()
                        }

                        // The child group is filled recursively before it is inserted, so each
                        // subtree is complete by the time it joins parent.
                        addVectorNodes(component, node)
                        parent.insertAt(i, component)
                    }
                }
            }
        }

        /**
         * Builds the painter once per image generation id and screen density; a change in either
         * rebuilds the whole component tree, the color filter and the sizes.
         */
        @Composable
        @JvmStatic
        fun rememberVectorPainter(image: ImageVector): VectorPainter {
            val density: ScreenDensity = CompositionLocals.density.current
            return remember(image.genId, density) {
                val defaultSize = ConstraintHelper.pack(density.toPx(image.defaultWidth), density.toPx(image.defaultHeight))
                val vpWidth = image.viewportWidth
                // A NaN viewport dimension falls back to the pixel default on that axis, so a NaN
                // viewport width with a 48-pixel default width becomes 48.
                val viewportWidth = if (vpWidth.isNaN()) PainterSize.width(defaultSize) else vpWidth
                val vpHeight = image.viewportHeight
                val viewportHeight = if (vpHeight.isNaN()) PainterSize.height(defaultSize) else vpHeight
                val viewportSize = ConstraintHelper.pack(viewportWidth, viewportHeight)
                // Build a new GroupComponent that backs the VectorPainter. This has no parent
                // since it is the root of the tree.
                val root = GroupComponent().apply {
                    addVectorNodes(this, image.root)
                }
                val painter = VectorPainter(root)
                val unspecified = ColorPalette.unspecified
                val tint = image.tintColor
                // A tint equal to ColorPalette.unspecified gives no filter; otherwise API 29 and
                // higher get the platform filter from CardShapesFilter.instance.create, and lower
                // levels get a PorterDuffColorFilter from the ARGB tint and the blend mode mapped
                // to a PorterDuff mode.
                val colorFilter = if (tint != unspecified) ColorPainterFilter(
                    tint,
                    image.tintBlendMode,
                    if (Build.VERSION.SDK_INT >= 29) {
                        CardShapesFilter.instance.create(tint, image.tintBlendMode)
                    } else {
                        PorterDuffColorFilter(
                            ColorFactory.toArgb(tint),
                            BlendModes.toPorterDuffMode(image.tintBlendMode),
                        )
                    },
                ) else null
                // apply returns the painter, which makes it the value of the remember block and
                // therefore of this function.
                painter.apply {
                    sizeState.setValue( PainterSize(defaultSize))
                    autoMirrorState.setValue( image.autoMirror)
                    vector.apply {
                        colorFilterState.setValue( colorFilter)
                        viewportSizeState.setValue( PainterSize(viewportSize))
                        name = image.name
                    }
                }
            }
        }

        /**
         * clip defaults to true exactly when radius is positive; the effect layer is added when
         * radius is positive or clip is set, and otherwise modifier is returned as is.
         * Float.compareTo orders NaN above 0, so a NaN radius counts as positive.
         */
        @JvmStatic
        fun withGraphicsEffect(
            modifier: Modifier,
            radius: Float,
            shape: CardShapes = CardShapesDefault.defaultShape,
            clip: Boolean = radius.compareTo(0.0f) > 0,
            ambientColor: Long = ShadowColors.defaultColor,
            spotColor: Long = ShadowColors.defaultColor,
        ): Modifier =
            if (radius.compareTo(0.0f) > 0 || clip) {
                InspectorWrappers.wrap(
                    modifier,
                    InspectorWrappers.noInspectorInfo,
                    Modifier.graphicsLayer(EffectNode(radius, shape, clip, ambientColor, spotColor)),
                )
            } else {
                modifier
            }

        /**
         * Spreads the input's bits by multiplying, rotating left by 15 and multiplying again, all
         * with wrapping Int overflow; an input of 0 stays 0.
         */
        @JvmStatic
        fun smearInt(x: Int): Int {
            // below is for hashing integers
            val c1 = -0x3361d2af
            val c2 = 0x1b873593
            val bits = x * c1
            return (bits.rotateLeft(15)) * c2
        }

        @JvmStatic
        fun starProjectionType(
            typeParameters: ArrayList<TypeConstructor>,
            upperBounds: List<KotlinType>,
            builtIns: BuiltInsContext,
        ): KotlinType {
            // The given type parameters are substituted into the first upper bound, and when
            // substitute returns null the built-ins' nullable Any is returned instead.
            return TypeSubstitutions.create(SubstitutionFromTypes(typeParameters))
                .substitute(upperBounds.firstOrNull(), 3) ?: builtIns.nullableAny()
        }

        /**
         * Lowest level that isLoggable accepts; it is public and mutable, so one assignment
         * changes every log helper at once.
         */
        @JvmField
        var logLevel = 5

        @JvmStatic
        fun isLoggable(level: Int) = (logLevel <= level)

        /**
         * Expects low <= high: clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0. If low exceeds
         * high, values below low get low and all others get high.
         */
        @JvmStatic
        fun clamp(value: Int, low: Int, high: Int): Int {
            return if (value < low) low else if (value > high) high else value
        }

        /**
         * Takes the parameters of the declaration that owns typeParameter, meaning a class's
         * type-constructor parameters or a callable's own type parameters, and builds the
         * star-projection type from this parameter's upper bounds; any other owner throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun starProjectionOf(typeParameter: TypeParameterDescriptor): KotlinType {
            val containingDeclaration = typeParameter.getContainingDeclaration()

            return when (containingDeclaration) {
                is ClassDescriptor -> {
                    val typeParameters = ArrayList(
                        containingDeclaration.getTypeConstructor().getParameters().map { descriptor -> descriptor.getTypeConstructor() },
                    )
                    val starProjectionType = starProjectionType(
                        typeParameters = typeParameters,
                        upperBounds = typeParameter.getUpperBounds(),
                        builtIns = DescriptorUtils.getBuiltIns(typeParameter),
                    )

                    starProjectionType
                }
                is CallableDescriptor -> {
                    val typeParameters = ArrayList(
                        containingDeclaration.getTypeParameters().map { descriptor -> descriptor.getTypeConstructor() },
                    )
                    val starProjectionType = starProjectionType(
                        typeParameters = typeParameters,
                        upperBounds = typeParameter.getUpperBounds(),
                        builtIns = DescriptorUtils.getBuiltIns(typeParameter),
                    )

                    starProjectionType
                }
                else -> {
                    throw java.lang.IllegalArgumentException(
                        "Unsupported descriptor type to build star projection type based on type parameters of it",
                    )
                }
            }
        }
    }
}
