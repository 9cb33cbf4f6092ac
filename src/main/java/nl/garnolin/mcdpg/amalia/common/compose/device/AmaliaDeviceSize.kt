/*
 * Width classes keyed by lower-bound breakpoints; compareTo lets a size be compared directly with
 * an integer width.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

internal enum class AmaliaDeviceSize(val breakpointPx: Int) {
    Small(breakpointPx = 0),
    Medium(breakpointPx = 500),
    Large(breakpointPx = 768),
    ExtraLarge(breakpointPx = 1024);

    operator fun compareTo(breakpoint: Int): Int = breakpointPx.compareTo(breakpoint)
}
