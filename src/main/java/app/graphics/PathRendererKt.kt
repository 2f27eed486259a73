/*
 * Turns a list of path commands into calls on a MemeGameState path target. drawPath resets the
 * target, keeping its fill type, then walks the commands once in order. It tracks the current
 * point, the subpath start and the last control point, so relative and smooth commands can be
 * turned into the target's calls. Arc commands go to appendArc, which converts an SVG-style
 * elliptical arc (endpoints, radii, rotation in degrees, large-arc and sweep flags) into a chain
 * of cubicTo calls. All coordinate state is local to one drawPath call.
 */
package app.graphics

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan
import shapes.MemeGameState

fun MemeGameState.appendArc(
    x1: Double,
    y1: Double,
    x2: Double,
    y2: Double,
    rx: Double,
    ry: Double,
    angle: Double,
    largeArc: Boolean,
    sweep: Boolean
) {
    // The rotation angle arrives in degrees and is converted to radians here.
    val angleRad = angle / 180 * Math.PI
    val cosAngle = cos(angleRad)
    val sinAngle = sin(angleRad)

    // Rotating both endpoints by minus the angle and dividing by the radii maps the ellipse onto a
    // circle of radius 1, where the center is easier to find.
    val x1p = (cosAngle * x1 + sinAngle * y1) / rx
    val y1p = (cosAngle * y1 + -sinAngle * x1) / ry
    val x2p = (cosAngle * x2 + sinAngle * y2) / rx
    val y2p = (cosAngle * y2 + -sinAngle * x2) / ry

    // dx/dy is the chord between the mapped endpoints, mid its midpoint, and dSq its squared
    // length.
    val dx = x1p - x2p
    val dy = y1p - y2p
    val midX = (x1p + x2p) / 2.0
    val midY = (y1p + y2p) / 2.0
    val dSq = dx * dx + dy * dy

    // Coinciding endpoints define no arc, so nothing is appended.
    if (dSq == 0.0) {
        return
    } else {
        // q is the squared distance from the chord midpoint to the unit circle's center, divided
        // by dSq. For example, chord length 1 gives q = 0.75: the center lies sqrt(0.75) ≈ 0.866
        // from the midpoint. A negative q means the chord is longer than the diameter 2.
        val q = 1.0 / dSq - 0.25
        if (q < 0.0) {
            // radii too small for the endpoints: scale them up and retry
            val factor = (sqrt(dSq) / 1.99999).toFloat().toDouble()
            // factor = d / 1.99999 enlarges both radii so the chord in the new mapped space is
            // just under 2 and q becomes slightly positive. For example, d = 4 gives factor ≈
            // 2.00001.
            appendArc(x1, y1, x2, y2, rx * factor, ry * factor, angle, largeArc, sweep)
            return
        } else {
            val q2 = sqrt(q)
            // The chord vector scaled by sqrt(q) has the midpoint-to-center length. Swapping its
            // components with a sign flip turns it 90° onto the perpendicular bisector.
            val cxp = q2 * dx
            val cyp = q2 * dy
            val cx: Double
            val cy: Double
            // Two circles pass through both endpoints. Equal largeArc and sweep flags pick the
            // center on one side of the chord, unequal flags pick the other.
            if (largeArc == sweep) {
                cx = midX - cyp
                cy = midY + cxp
            } else {
                cx = midX + cyp
                cy = midY - cxp
            }

            // Angles of the start and end points as seen from the chosen center on the unit
            // circle.
            val theta1 = atan2(y1p - cy, x1p - cx)
            val theta2 = atan2(y2p - cy, x2p - cx)
            var thetaDelta = theta2 - theta1
            // The sign of the span must match sweep: true needs thetaDelta >= 0, false needs it
            // negative. A mismatch is corrected by one full turn. For example, theta1 = 0, theta2
            // = -π/2 and sweep true turn -π/2 into 3π/2.
            if (sweep != thetaDelta >= 0.0) {
                if (thetaDelta > 0.0) {
                    thetaDelta -= 2 * Math.PI
                } else {
                    thetaDelta += 2 * Math.PI
                }
            }

            // Undoes the mapping for the center: it scales by the radii, then rotates by +angle,
            // which gives the ellipse center in the original coordinates.
            val cxpFinal = cx * rx * cosAngle - cy * ry * sinAngle
            val cypFinal = cy * ry * cosAngle + cx * rx * sinAngle
            val cosR1 = cos(angleRad)
            val sinR1 = sin(angleRad)
            val cosT1 = cos(theta1)
            val sinT1 = sin(theta1)

            // Derivative of the rotated ellipse point with respect to the parameter at theta1.
            // This is the start tangent that places the first control point.
            var dx1 = -rx * cosR1 * sinT1 - ry * sinR1 * cosT1
            var dy1 = -rx * sinR1 * sinT1 + ry * cosR1 * cosT1
            // One Bezier per eighth turn or part of one: a span of 3π/2 gives 6 segments of π/4. A
            // zero span gives no segments.
            val segments = ceil(abs(thetaDelta * 4.0 / Math.PI)).toInt()

            var prevX = x1
            var prevY = y1
            var ctheta = theta1
            val incrTheta = thetaDelta / segments

            // approximate the arc with one cubic Bezier segment per step
            var i = 0
            while (i < segments) {
                val endTheta = ctheta + incrTheta
                val sinNt = sin(endTheta)
                val cosNt = cos(endTheta)
                // End point of this segment on the rotated ellipse around (cxpFinal, cypFinal).
                val px2 = rx * cosR1 * cosNt + cxpFinal - ry * sinR1 * sinNt
                val py2 = rx * sinR1 * cosNt + cypFinal + ry * cosR1 * sinNt
                // Tangent at the segment end, used for the second control point and carried into
                // the next segment.
                val dx2 = -rx * cosR1 * sinNt - ry * sinR1 * cosNt
                val dy2 = -rx * sinR1 * sinNt + ry * cosR1 * cosNt
                val d = endTheta - ctheta
                val t = tan(d / 2.0)
                // alpha is how far each control point sits along its tangent. For d = π/4, t ≈
                // 0.4142, sqrt(3t² + 4) ≈ 2.1248, and (2.1248 − 1) · 0.7071 / 3 ≈ 0.2651.
                val alpha = (sqrt(3.0 * t * t + 4.0) - 1.0) * sin(d) / 3.0
                // The first control point moves forward from the previous end along the start
                // tangent. The second moves back from the new end along the end tangent.
                val cp1x = (prevX + alpha * dx1).toFloat()
                val cp1y = (prevY + alpha * dy1).toFloat()
                val cp2x = (px2 - alpha * dx2).toFloat()
                val cp2y = (py2 - alpha * dy2).toFloat()
                this.cubicTo(cp1x, cp1y, cp2x, cp2y, px2.toFloat(), py2.toFloat())
                ++i
                // This segment's end point and tangent become the next segment's start.
                ctheta = endTheta
                dx1 = dx2
                prevX = px2
                prevY = py2
                dy1 = dy2
            }

        }
    }
}

fun drawPath(commands: List<PathCommand>, target: MemeGameState) {
    // The fill type is read before reset and set again afterwards, so the target keeps it.
    val fillType = target.getFillType()
    target.reset()
    target.setFillType(fillType)
    // Current point, subpath start (used by Close and set by both move commands) and last control
    // point. All start at the origin.
    var currentX = 0.0f
    var currentY = 0.0f
    var startX = 0.0f
    var startY = 0.0f
    var controlX = 0.0f
    var controlY = 0.0f
    // prev lets smooth commands check whether the command before them was a cubic or quadratic.
    // For the first command it is that command itself; for an empty list it is Close.
    var prev: PathCommand = if (commands.isEmpty()) PathCommand.Close else commands[0]
    var index = 0
    val size = commands.size

    while (index < size) {
        val command = commands[index]
        when (command) {
            is PathCommand.LineTo -> {
                val x = command.x
                currentY = command.y
                target.lineTo(x, currentY)
                currentX = command.x
            }
            is PathCommand.ArcTo -> {
                // The arc ends at arcStartX/arcStartY and starts at the current point. Afterwards
                // that end becomes both the current point and the stored control point.
                val arcStartX = command.arcStartX.toDouble()
                controlY = command.arcStartY
                target.appendArc(
                    currentX.toDouble(), currentY.toDouble(), arcStartX, controlY.toDouble(),
                    command.horizontalEllipseRadius.toDouble(), command.verticalEllipseRadius.toDouble(),
                    command.theta.toDouble(), command.isMoreThanHalf, command.isPositiveArc
                )
                controlX = command.arcStartX
                currentX = controlX
                currentY = controlY
            }
            is PathCommand.Close -> {
                // Close returns to the subpath start. The explicit moveTo and the reset of current
                // and control points make later relative commands measure from that start.
                target.close()
                target.moveTo(startX, startY)
                controlX = startX
                currentX = controlX
                controlY = startY
                currentY = controlY
            }
            is PathCommand.CubicTo -> {
                target.cubicTo(command.x1, command.y1, command.x2, command.y2, command.x3, command.y3)
                // The second control point is kept so a following smooth cubic can reflect it.
                controlX = command.x2
                controlY = command.y2
                currentX = command.x3
                currentY = command.y3
            }
            is PathCommand.HorizontalLineTo -> {
                target.lineTo(command.x, currentY)
                currentX = command.x
            }
            is PathCommand.MoveTo -> {
                // MoveTo also records the subpath start that a later Close returns to.
                currentX = command.x
                currentY = command.y
                target.moveTo(currentX, currentY)
                startY = currentY
                startX = currentX
            }
            is PathCommand.QuadTo -> {
                target.quadraticTo(command.x1, command.y1, command.x2, command.y2)
                controlX = command.x1
                controlY = command.y1
                currentX = command.x2
                currentY = command.y2
            }
            is PathCommand.RelativeArcTo -> {
                // Relative arc deltas are made absolute first because appendArc takes absolute
                // coordinates.
                controlX = command.arcStartDx + currentX
                controlY = command.arcStartDy + currentY
                target.appendArc(
                    currentX.toDouble(), currentY.toDouble(), controlX.toDouble(), controlY.toDouble(),
                    command.horizontalEllipseRadius.toDouble(), command.verticalEllipseRadius.toDouble(),
                    command.theta.toDouble(), command.isMoreThanHalf, command.isPositiveArc
                )
                currentY = controlY
                currentX = controlX
            }
            is PathCommand.RelativeCubicTo -> {
                target.relativeCubicTo(command.dx1, command.dy1, command.dx2, command.dy2, command.dx3, command.dy3)
                // The target gets deltas, but control and current points are kept absolute by
                // adding them to the current point.
                controlX = command.dx2 + currentX
                controlY = command.dy2 + currentY
                currentX += command.dx3
                currentY += command.dy3
            }
            is PathCommand.RelativeHorizontalLineTo -> {
                // A relative horizontal line is a relative line with dy 0.
                target.relativeLineTo(command.dx, 0.0f)
                currentX += command.dx
            }
            is PathCommand.RelativeLineTo -> {
                val dx = command.dx
                val dy = command.dy
                target.relativeLineTo(dx, dy)
                currentX += command.dx
                currentY += dy
            }
            is PathCommand.RelativeMoveTo -> {
                val dx = command.dx
                currentX += dx
                val dy = command.dy
                currentY += dy
                target.relativeMoveTo(dx, dy)
                // A relative move also starts a new subpath at the new absolute point.
                startX = currentX
                startY = currentY
            }
            is PathCommand.RelativeQuadTo -> {
                target.relativeQuadraticTo(command.dx1, command.dy1, command.dx2, command.dy2)
                controlX = command.dx1 + currentX
                controlY = command.dy1 + currentY
                currentX += command.dx2
                currentY += command.dy2
            }
            is PathCommand.SmoothCubicTo -> {
                // After a cubic, the first control point is the last control point reflected
                // through the current point. For example, current (10,10) and control (6,8) give
                // (14,12). Otherwise it is the current point. currentX/currentY hold this point
                // until they are overwritten below.
                if (prev.prevCubic) {
                    currentY = 2 * currentY - controlY
                    currentX = currentX * 2 - controlX
                }

                target.cubicTo(currentX, currentY, command.x1, command.y1, command.x2, command.y2)
                controlX = command.x1
                controlY = command.y1
                currentX = command.x2
                currentY = command.y2
            }
            is PathCommand.SmoothQuadTo -> {
                // Same reflection for quadratics. The reflected point is stored as the control
                // point, so a chain of smooth quadratics keeps reflecting.
                if (prev.prevQuad) {
                    currentX = currentX * 2 - controlX
                    currentY = 2 * currentY - controlY
                }

                val x = command.x
                val y = command.y
                target.quadraticTo(currentX, currentY, x, y)
                controlX = currentX
                controlY = currentY
                currentX = command.x
                currentY = y
            }
            is PathCommand.SmoothRelativeCubicTo -> {
                val ddx: Float
                val ddy: Float
                // The relative form expresses the reflection as the offset current − control,
                // because relative control points are measured from the current point. For
                // example, current (10,10) and control (6,8) give (4,2); after a non-cubic the
                // offset is (0,0).
                if (prev.prevCubic) {
                    ddx = currentX - controlX
                    ddy = currentY - controlY
                } else {
                    ddx = 0.0f
                    ddy = 0.0f
                }

                target.relativeCubicTo(ddx, ddy, command.dx1, command.dy1, command.dx2, command.dy2)
                controlX = command.dx1 + currentX
                controlY = command.dy1 + currentY
                currentX += command.dx2
                currentY += command.dy2
            }
            is PathCommand.SmoothRelativeQuadTo -> {
                val dx: Float
                val dy: Float
                if (prev.prevQuad) {
                    dx = currentX - controlX
                    dy = currentY - controlY
                } else {
                    dx = 0.0f
                    dy = 0.0f
                }

                val endDy = command.dy
                target.relativeQuadraticTo(dx, dy, command.dx, endDy)
                // The control point is stored in absolute terms by adding the offset to the
                // current point before that point moves.
                controlX = dx + currentX
                controlY = dy + currentY
                currentX += command.dx
                currentY += endDy
            }
            is PathCommand.VerticalLineTo -> {
                // A vertical line keeps the current x and changes only y.
                target.lineTo(currentX, command.y)
                currentY = command.y
            }
            is PathCommand.RelativeVerticalLineTo -> {
                target.relativeLineTo(0.0f, command.dy)
                currentY += command.dy
            }
        }
        ++index
        // prev is updated only after the command is handled, so the smooth checks see the command
        // before the current one.
        prev = command
    }

}
