package app.memes.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Stretches the element over the whole parent.
internal val TitleConstraints: ConstrainScope.() -> Unit = {
    linkTo(parent.start, parent.end)
    linkTo(parent.top, parent.bottom)
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}
