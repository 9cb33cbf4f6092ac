/*
 * Draws one particle into a Compose DrawScope according to the shape it is called on; shapes other
 * than Circle and Rectangle draw nothing.
 */
package particles

import I0.d1_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import party.Particle
import shape.ParticleShape

fun ParticleShape.drawParticle(
    drawScope: DrawScope,
    particle: Particle,
    resource: d1_2? = null
) {

    if (this == ParticleShape.Circle) {

        // particle.x and y mark the top-left of the bounding box, so the center is shifted by the
        // radius: size 10 at (0, 0) gives radius 5 centered at (5, 5).
        val radius = particle.size / 2f

        drawScope.drawCircle(
            color = Color(particle.color),
            radius = radius,
            center = Offset(
                particle.x + radius,
                particle.y + radius
            )
        )

    } else if (this == ParticleShape.Rectangle) {

        drawScope.drawRect(
            color = Color(particle.color),
            topLeft = Offset(
                x = particle.x,
                y = particle.y
            ),
            size = Size(
                width = particle.size,
                height = particle.height
            )
        )
    }
}
