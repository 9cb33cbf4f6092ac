/*
 * Turns frame deltas into batches of new particles. emit adds each delta to an accumulator,
 * releases one particle for every full timer interval, and keeps the remainder for the next frame.
 * createParticle builds each particle from a randomly picked template, shape and colour in the
 * PartyConfig, with speed, angle, size and offsets all drawn from the one shared Random. emit also
 * adds up the elapsed milliseconds, which isDone and isComplete compare with the timer's duration.
 * A zero duration never finishes.
 */
package particles2

import android.graphics.Rect
import app.shape.ParticleTemplate
import app.shape.Vec2
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin
import particles.config.PartyConfig
import particles.config.SpawnArea
import particles.config.Variance

class ParticleEmitter(private val emitterConfig: EmitterTimer, private val scale: Float, private val random: Random = Random()): EmitterBase() {

    private var emissionCount = 0
    /**
     * Total time seen so far, in milliseconds. It is updated after each emit call has decided what
     * to emit.
     */
    private var elapsedMs = 0f
    /**
     * Seconds not yet turned into particles; after an emission it holds less than one interval.
     */
    private var accumulatedTime = 0f

    private fun createParticle(party: PartyConfig, rect: Rect): Particle {
        emissionCount++

        val particleTemplate = party.particles[random.nextInt(party.particles.size)]
        val spawnArea = resolveSpawnArea(party.spawnArea, rect)

        // The resolved width and height of the spawn area are used as the spawn position's x and
        // y.
        return Particle(
                position = Vec2(
                        spawnArea.width,
                        spawnArea.height
                ),
                size = particleTemplate.scaleFactor * scale,
                sizeRandom = randomSize(particleTemplate),
                clipShapeShape = pickRandom(party.shapes),
                color = party.colors[random.nextInt(party.colors.size)],
                maxAge = party.lifetimeMs,
                endProportion = party.fadeOut,
                velocity = randomVelocity(party),
                gravity = party.gravity,
                offsetX = randomOffset(party.offset) * party.offset.factorX,
                offsetY = randomOffset(party.offset) * party.offset.factorY,
                scaler = scale
        )
    }

    /**
     * For a Relative area, a 1000x500 rect with ratios 0.5 and 0.1 gives the fixed point (500,
     * 50).
     */
    private fun resolveSpawnArea(spawnArea: SpawnArea, rect: Rect): SpawnArea.Fixed {
        return when(spawnArea) {
            is SpawnArea.Fixed -> SpawnArea.Fixed(spawnArea.width, spawnArea.height)
            is SpawnArea.Relative -> SpawnArea.Fixed(rect.width() * spawnArea.ratioX.toFloat(), rect.height() * spawnArea.ratioY.toFloat())
        }
    }

    private fun randomAngle(party: PartyConfig): Double {
        return if (party.angleSpread == 0) party.angle.toDouble()
        else {
            // The spread is halved with integer division. Angle 90 with spread 60 gives a uniform
            // pick in [60, 120).
            val low = party.angle - party.angleSpread / 2
            val high = party.angle + party.angleSpread / 2
            (high - low) * random.nextDouble() + low
        }
    }

    private fun <T> pickRandom(list: List<T>): T {
        return list[random.nextInt(list.size)]
    }

    private fun randomSpeed(party: PartyConfig): Float {
        // A speedMax of -1 means a fixed speed of speedMin. Otherwise the speed is uniform between
        // speedMin and speedMax.
        return if(party.speedMax == -1f) party.speedMin
               else (party.speedMax - party.speedMin) * random.nextFloat() + party.speedMin
    }

    private fun randomVelocity(party: PartyConfig): Vec2 {
        val speed = randomSpeed(party)
        val radians = Math.toRadians(randomAngle(party))
        val velX = cos(radians).toFloat() * speed
        val velY = speed * sin(radians).toFloat()

        return Vec2(velX, velY)
    }

    private fun randomSize(particleTemplate: ParticleTemplate): Float {
        // The result lies between base and base × (1 + variance). For example, base 10 with
        // variance 0.5 gives 10 to 15.
        return particleTemplate.sizeBase + particleTemplate.sizeBase * (random.nextFloat() * particleTemplate.sizeVariance)
    }

    private fun randomOffset(variance: Variance): Float {
        // Gives base × (1 + spread × u), with u in [-1, 1). Base 4 with spread 0.5 gives 2 to 6.
        // Each axis draws its own value.
        return if(!variance.enabled) 0f else variance.base + variance.base * variance.spread * (random.nextFloat() * 2f - 1f)
    }

    private fun isDone(): Boolean {
        return if (emitterConfig.getMillis() == 0L) false
        else elapsedMs >= emitterConfig.getMillis()
    }

    override fun emit(delta: Float, party: PartyConfig, drawArea: Rect): List<Particle> {
        // delta is in seconds: it is compared with getSeconds and multiplied by 1000 for
        // elapsedMs.
        accumulatedTime += delta

        // on the first frame, cap the accumulated time at the emitter duration
        val duration = emitterConfig.getMillis() / 1000f
        if (elapsedMs == 0f && delta > duration) {
            accumulatedTime = duration
        }
        val emitted = if (accumulatedTime >= emitterConfig.getSeconds() && !isDone()) {
            // With a 0.033 s interval and 0.1 s accumulated, this gives 3.03, so 3 particles are
            // created and 0.001 s is carried over.
            val emitCount = accumulatedTime / emitterConfig.getSeconds()
            val particles = (1..(emitCount.toInt())).map { createParticle(party, drawArea) }
            accumulatedTime %= emitterConfig.getSeconds()
            particles
        } else emptyList()
        // This runs after emission, so the frame that crosses the duration still emits.
        elapsedMs += delta * 1000
        return emitted
    }

    override fun isComplete(): Boolean {
        // Same test as isDone, except that a negative duration also counts as never complete.
        return if (emitterConfig.getMillis() <= 0) false
        else elapsedMs >= emitterConfig.getMillis()
    }

}
