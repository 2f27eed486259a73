/*
 * Graphics-layer block that tilts the content 15 degrees counter-clockwise and leaves every other
 * layer property unchanged.
 */
package app.auth.compose

import androidx.compose.ui.graphics.GraphicsLayerScope

object GraphicsLayerRotationLambda : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = -15.0f
    }
}
