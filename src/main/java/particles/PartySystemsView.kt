/*
 * Runs a frame loop that advances every party system and redraws its particles on a Compose
 * canvas. The loop writes the particle list and the last frame time into remembered state, and the
 * canvas reads that list on each redraw. The canvas size captured at layout is passed to each step
 * as bounds.
 */
package particles

import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.onGloballyPositioned
import party.Party
import party.Particle
import party.PartySystem

@Composable
fun PartySystemsOverlay(
    modifier: Modifier = Modifier,
    parties: List<Party>,
    listener: PartyListener? = null
) {

    val particles: androidx.compose.runtime.MutableState<List<Particle>> =
        remember { mutableStateOf(emptyList()) }
    val lastFrameTime = remember { mutableStateOf(0L) }
    val bounds = remember { mutableStateOf(Rect()) }

    // Keyed on Unit, so the systems are built once from the parties passed when the overlay enters
    // composition, and the loop runs until the overlay leaves.
    LaunchedEffect(Unit) {

        val partySystems: List<PartySystem> = parties.map { PartySystem(it) }

        while (true) {

            // The first frame has no previous time and gets delta 0; after that, frames 16 ms
            // apart give 16,000,000 ns, which step receives as 16000.0.
            withFrameNanos { time ->

                val delta: Long =
                    if (lastFrameTime.value > 0) time - lastFrameTime.value else 0

                lastFrameTime.value = time

                // Systems whose start delay has not yet passed emit nothing
                particles.value = partySystems.flatMap { system ->

                    if (elapsedMillis(system.startTime) < system.party.delay) {
                        emptyList()
                    } else {
                        system.tick()
                        system.step(delta / 1000f, bounds.value)
                    }
                }
            }
        }
    }

    Canvas(
        modifier = modifier
            .onGloballyPositioned { coordinates ->

                bounds.value = Rect(
                    0,
                    0,
                    coordinates.size.width,
                    coordinates.size.height
                )
            }
    ) {

        particles.value.forEach { particle ->

            withTransform({

                // Rotation pivots on the particle's center, while the horizontal scale pivots on
                // the middle of its top edge; for example, x 10, size 4, y 20 gives the point (12,
                // 20).
                rotate(
                    degrees = particle.rotation,
                    pivot = Offset(
                        particle.x + particle.size / 2f,
                        particle.y + particle.height / 2f
                    )
                )

                scale(
                    scaleX = particle.scaleX,
                    scaleY = 1f,
                    pivot = Offset(
                        particle.x + particle.size / 2f,
                        particle.y
                    )
                )

            }) {

                particle.shape.drawParticle(
                    drawScope = this,
                    particle = particle
                )
            }
        }
    }
}

/**
 * Subtracts from System.currentTimeMillis(), so it is only meaningful for a since value taken from
 * the same clock.
 */
fun elapsedMillis(since: Long) = System.currentTimeMillis() - since
