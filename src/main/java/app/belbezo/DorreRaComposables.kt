package app.belbezo

import a3.ComposeResources
import com.syvalix.timepass.R
import f2.ComposableBlock
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassTypography as AppTypography
import kotlin.jvm.internal.Lambda
import t1.RetryIcon
import v1.IconKt
import v1.TextKt
import x1.Composer
import app.challenges.ui.ProfileCardKt

/**
 * Each block pairs a fixed key with a stateless singleton lambda, so recompositions reuse the same
 * instance instead of allocating new content.
 */
object DorreRaComposables {
    @JvmField
    val chooseTemplateTitle: ComposableBlock = ComposableBlock(2115646429, ChooseTemplateTitle.instance, false)

    @JvmField
    val retryButton: ComposableBlock = ComposableBlock(-130468843, RetryButton.instance, false)

    @JvmField
    val loadingItem: ComposableBlock = ComposableBlock(-1502487740, LoadingItem.instance, false)

    class ChooseTemplateTitle(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as Composer
            // Bit pattern 2 in the low changed bits means no parameter changed, so when the
            // composer may skip, the whole body is skipped and the previous output stays.
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val title = ComposeResources.stringResource(R.string.choose_game_template, composer)
                // The group keeps the theme lookup in its own slot so the typography read stays in
                // step across recompositions.
                composer.startReplaceableGroup(-109919804)
                val typography = composer.consume(AppTheme.localTypography) as AppTypography
                composer.endReplaceableGroup()
                // The trailing mask marks every argument except the title and style as defaulted,
                // so only those two are taken from this call.
                TextKt.Text(
                    title,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    typography.title2Bold,
                    composer,
                    0,
                    0,
                    65534
                )
            }
            return Unit
        }

        companion object {
            @JvmField
            val instance = ChooseTemplateTitle(2)
        }
    }

    class RetryButton(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as Composer
            // Same skip rule as the title: only skip when nothing changed and the composer allows
            // it.
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The content description is passed literally, so accessibility readers announce
                // this exact text in every locale.
                IconKt.Icon(
                    RetryIcon.getIcon(),
                    "Retry Button",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            }
            return Unit
        }

        companion object {
            @JvmField
            val instance = RetryButton(2)
        }
    }

    /**
     * Grid item content receives scope, index, composer and changed flags, so arity is four and
     * the composer is the third argument.
     */
    class LoadingItem(arity: Int) : Lambda<Any?>(arity), Function4<Any?, Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            // The mask ignores the index bits, so every placeholder cell renders the same spinner
            // and skips under the same condition.
            if ((changed and 0x281) == 128 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ProfileCardKt.loadingItemSpinner(null, composer, 0, 1)
            }
            return Unit
        }

        companion object {
            @JvmField
            val instance = LoadingItem(4)
        }
    }
}
