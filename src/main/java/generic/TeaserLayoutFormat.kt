/*
 * The helpers test single formats: isCompactFormat is true only for COMPACT, isCarouselOrUno for
 * CAROUSEL and UNO, so VIDEO_CAROUSEL fails both.
 */
package generic

/**
 * Layout a teaser is drawn in; sections pass it down through SectionConfig.
 */
enum class TeaserLayoutFormat {
    UNO,
    COMPACT,
    CAROUSEL,
    VIDEO_CAROUSEL,
}

fun isCompactFormat(format: TeaserLayoutFormat): Boolean = format == TeaserLayoutFormat.COMPACT

fun TeaserLayoutFormat.isCarouselOrUno(): Boolean = this == TeaserLayoutFormat.CAROUSEL || this == TeaserLayoutFormat.UNO
