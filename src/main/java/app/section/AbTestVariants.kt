package app.section

import app.abtest.AbTestFlags
import app.experiment.AbTestGroup
import app.remoteconfig.RemoteConfigStore
import section.teasers.carousel.CarouselConfig

/** The carousel layout of this user's AB_CAROUSEL group: the variant's name, else the full layout. */
fun carouselLayout(flags: AbTestFlags): CarouselConfig.Variant =
    RemoteConfigStore.getStringOrDefault("AB_CAROUSEL", CarouselConfig.Variant.Full.name).let { name ->
        CarouselConfig.Variant.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: CarouselConfig.Variant.Full
    }

/** This user's group of the live blog teaser test (AB_LIVEBLOG). */
fun liveblogVariant(flags: AbTestFlags): AbTestGroup =
    if (RemoteConfigStore.getStringOrDefault("AB_LIVEBLOG", AbTestGroup.BASELINE.name) == AbTestGroup.VARIANT.name) AbTestGroup.VARIANT
    else AbTestGroup.BASELINE
