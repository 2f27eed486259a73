/*
 * Draws the full-screen dialog body of the premium sheet: a black backdrop with the avatar
 * preview, and a card pinned to the bottom that holds a title, a use-now button and a skip link.
 * The button's click goes to ChangeAvatarAction along with the MutableState held in
 * purchasedState. That same state decides whether the button shows its label or a spinner, so
 * whatever sets it to true switches the button to loading on the next recomposition. Skip makes
 * the fragment's dialog cancelable and then cancels it; both calls are null-safe.
 */
package app.shop2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import kotlin.jvm.internal.Ref
import app.theme.tokens.Typefaces.satoshiFontFamily

/**
 * Dialog content of the premium sheet: avatar preview with a bottom card
 * offering to collect the VIP avatar or skip the login.
 */
internal class LoginScreenContent(
    private val fragment: AvatarPremiumSheet,
    private val purchasedState: Ref.ObjectRef<MutableState<Boolean>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The outer box fills the dialog with an opaque black rectangle, so any area the preview
        // leaves uncovered stays black. Children stack in declaration order, so the card drawn
        // later sits on top of the image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.Black,
                    shape = RectangleShape,
                ),
        ) {
            // avatar preview
            val avatarImage = fragment.avatarImageUrl
            // The URL is read once per composition. When it is null, no preview is drawn and only
            // the black backdrop and the card appear.
            if (avatarImage != null) {
                AvatarImage(imageUrl = avatarImage)
            }

            // This wrapper anchors the card to the bottom centre. The shadow comes before the 30
            // dp top padding in the modifier chain, so the cyan glow is cast around the whole
            // padded bounds, including the empty 30 dp band above the card.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .shadow(
                        10.dp,
                        ambientColor = Color(0xBF22BBEA),
                        spotColor = Color(0xBF22BBEA),
                    )
                    .padding(top = 30.dp),
            ) {
                // This box's 2 dp top padding comes before its cyan background. The column inside
                // adds another 2 dp before its dark background, so a 2 dp cyan strip shows above
                // the dark panel, whose 12 dp top corners follow the cyan shape.
                Box(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .background(
                            Color(0xFF22BBEA),
                            shape = RoundedCornerShape(12.dp),
                        ),
                ) {
                    // collect text
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.BottomCenter)
                            .padding(top = 2.dp)
                            .shadow(
                                2.dp,
                                ambientColor = Color(0xFF22BBEA),
                                spotColor = Color(0xFF22BBEA),
                            )
                            .background(
                                Color(0xFF16191D),
                                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                            )
                            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The column pads its content 16 dp at top and bottom, spaces the title,
                        // button and skip link 10 dp apart, and centres them horizontally.
                        Text(
                            stringResource(R.string.collect_vip_avatar),
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 16.sp,
                                fontWeight = FontWeight(600),
                                fontFamily = satoshiFontFamily,
                                lineHeight = 16.sp,
                            ),
                        )

                        // use now action button
                        TextButton(
                            onClick = ChangeAvatarAction(
                                sheet = fragment,
                                loadingState = purchasedState.element,
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 6.dp, vertical = 6.dp)
                                .background(
                                    Color(0xFF0077FF),
                                    shape = RoundedCornerShape(32.dp),
                                ),
                        ) {
                            // Reading value during composition subscribes this content to the
                            // state, so changing the flag recomposes the button. A new action
                            // object is built on each recomposition with the current state
                            // instance. The blue pill is drawn after the 6 dp padding, so it is
                            // the full card width minus 12 dp: 348 dp on a 360 dp card.
                            if (!purchasedState.element.value) {
                                // When the flag is true, a 16 dp white spinner replaces the label.
                                // The TextButton keeps its default enabled setting, so clicks
                                // still reach the action while the spinner shows.
                                Text(
                                    stringResource(R.string.use_now),
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(700),
                                        fontFamily = satoshiFontFamily,
                                    ),
                                )
                            } else {
                                // spinner while the state flag is set
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    color = Color.White,
                                )
                            }
                        }

                        // skip dialog login
                        Text(
                            stringResource(R.string.skip_login),
                            modifier = Modifier.clickable(onClick = {
                                fragment.dialog?.setCancelable(true)
                                fragment.dialog?.cancel()
                            }),
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = satoshiFontFamily,
                                textAlign = TextAlign.Right,
                                lineHeight = 16.sp,
                            ),
                        )
                    }
                }
            }
        }
    }
}
