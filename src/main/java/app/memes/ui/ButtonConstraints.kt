package app.memes.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Centers the element vertically and gives it the parent's full height.
internal val ButtonConstraints: ConstrainScope.() -> Unit = {
    linkTo(parent.top, parent.bottom)
    height = Dimension.fillToConstraints
}
