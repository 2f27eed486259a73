package app.ui.compose

import androidx.datastore.preferences.protobuf.h1_2
import com.syvalix.timepass.R
import s3.q_2
import s3.y_2
import tb.a0_2

/**
 * Only the resource id differs between these font definitions; the other arguments stay opaque and
 * are passed through unchanged.
 */
val barlowRegular: q_2 = a0_2.i(h1_2.a(R.font.barlow_regular, y_2.k, 12))

private val barlowBold: q_2 = a0_2.i(h1_2.a(R.font.barlow_bold, y_2.k, 12))

val bangersRegular: q_2 = a0_2.i(h1_2.a(R.font.bangers_regular, null, 14))
