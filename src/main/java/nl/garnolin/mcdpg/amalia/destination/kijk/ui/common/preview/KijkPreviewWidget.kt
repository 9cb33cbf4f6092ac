/*
 * Builds sample data for the larger Kijk page widgets by composing the shared link, page config,
 * section header and square tile builders from the sibling preview files. List widgets fill their
 * items by calling getPreviewKijkSquareData repeatedly. The loadable list delivers those items
 * through a one-page PagingData flow and leaves its items list empty. The countdown reads the
 * system clock when called, so its start time is relative to the moment the preview is built, and
 * the other widgets use fixed values.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview

import androidx.paging.PagingData
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBannerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCarouselData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkHeaderData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkHeroData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLinkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLoadableListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPreviewTeaserData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkProductionDetailsData
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

/**
 * An empty images map gives the banner no image under any key, while contentId, the link title and
 * the link are still set.
 */
internal fun getPreviewKijkBannerData() = AmaliaKijkBannerData(
    contentId = "id",
    images = emptyMap(),
    linkTitle = AmaliaLoremIpsum.short,
    link = getPreviewKijkLink()
)

/**
 * Ten square tiles sit under the shared section header. Each tile is a separate instance, because
 * List calls getPreviewKijkSquareData once per index.
 */
internal fun getPreviewKijkCarouselData() = AmaliaKijkCarouselData(
    header = getPreviewKijkSectionHeaderData(),
    link = getPreviewKijkLink(),
    items = List(10) { getPreviewKijkSquareData() }
)

/**
 * Starts 1 day 3 hours from now, matching the start instant used in getPreviewKijkLiveEventData;
 * the refresh value is 1 hour (3,600,000 ms).
 */
internal fun getPreviewKijkCountdownData() = AmaliaKijkCountdownData(
    title = AmaliaLoremIpsum.short,
    refreshTimestamp = 1.hours.inWholeMilliseconds,
    eventStartTimestamp = Clock.System.now().plus(1.days).plus(3.hours).toEpochMilliseconds()
)

/**
 * Uses the medium lorem text, where most other previews here use the short text for titles.
 */
internal fun getPreviewKijkDisclaimerData() = AmaliaKijkDisclaimerData(
    text = AmaliaLoremIpsum.medium
)

/**
 * Holds four square tiles against the carousel's ten, with the same header and link.
 */
internal fun getPreviewKijkGridListData() = AmaliaKijkGridListData(
    header = getPreviewKijkSectionHeaderData(),
    items = List(4) { getPreviewKijkSquareData() },
    link = getPreviewKijkLink()
)

/**
 * Only the poster image is set, an empty Image; the background image and video are null, so the
 * preview shows the poster path.
 */
internal fun getPreviewKijkHeroData() = AmaliaKijkHeroData(
    contentId = "id",
    urn = "urn",
    title = AmaliaLoremIpsum.short,
    description = AmaliaLoremIpsum.long,
    callToActionText = AmaliaLoremIpsum.short,
    productionCount = 8,
    pushEnabled = true,
    favouriteEnabled = true,
    posterImage = Image(),
    backgroundImage = null,
    backgroundVideo = null,
    backgroundVideoThumbnail = null,
    pageConfig = getPreviewKijkPageConfig(),
    callToActionLink = getPreviewKijkLink(),
    type = AmaliaKijkHeroData.HeroType.Featured
)

/**
 * Like the hero, this carries a production count, a push flag and the shared page config, but here
 * the count is 10 and the image is null.
 */
internal fun getPreviewKijkLinkBarData() = AmaliaKijkLinkBarData(
    contentId = "contentId",
    urn = "urn",
    text = AmaliaLoremIpsum.short,
    productionCount = 10,
    pushEnabled = true,
    image = null,
    link = getPreviewKijkLink(),
    pageConfig = getPreviewKijkPageConfig()
)

/**
 * items is empty, so every item comes from the single static PagingData page of ten squares;
 * flowOf emits once and completes.
 */
internal fun getPreviewKijkLoadableListData() = AmaliaKijkLoadableListData(
    header = getPreviewKijkSectionHeaderData(),
    link = getPreviewKijkLink(),
    items = emptyList(),
    itemFlow = flowOf(PagingData.from(List(10) { getPreviewKijkSquareData() }))
)

/**
 * fetchTimestamp 0, no live event and no next production to play.
 */
internal fun getPreviewKijkPlayerData() = AmaliaKijkPlayerData(
    productionId = "productionId",
    title = AmaliaLoremIpsum.short,
    description = AmaliaLoremIpsum.long,
    shareUrl = "https://publisher.example/share",
    fetchTimestamp = 0L,
    image = null,
    authLevel = AmaliaVideoAuthLevel.FREE,
    production = getPreviewVideoProduction(),
    liveEvent = null,
    autoPlayNextLink = getPreviewKijkInternalLink()
)

/**
 * Pairs an auth level with an empty Image and sets nothing else.
 */
internal fun getPreviewKijkPreviewData() = AmaliaKijkPreviewTeaserData(
    authLevel = AmaliaVideoAuthLevel.SUBSCRIBED,
    image = Image()
)

/**
 * This header is shared by the carousel, grid and loadable list previews, with a short title and a
 * medium subtitle.
 */
internal fun getPreviewKijkSectionHeaderData() = AmaliaKijkHeaderData(
    title = AmaliaLoremIpsum.short,
    subtitle = AmaliaLoremIpsum.medium
)

/**
 * Empty persistent lists exercise the case with no link bars or tags.
 */
internal fun getPreviewKijkDetailsData() = AmaliaKijkProductionDetailsData(
    title = AmaliaLoremIpsum.short,
    description = AmaliaLoremIpsum.long,
    publicationTimestamp = null,
    liveEvent = null,
    linkBars = persistentListOf(),
    tags = persistentListOf()
)
