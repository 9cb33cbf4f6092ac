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

internal fun getPreviewKijkBannerData() = AmaliaKijkBannerData(
    id = "id",
    image = emptyMap(),
    teaser = AmaliaLoremIpsum.short,
    href = getPreviewKijkLink()
)

/**
 * Ten identical square items, enough to exceed one screen so the carousel scrolls in preview.
 */
internal fun getPreviewKijkCarouselData() = AmaliaKijkCarouselData(
    header = getPreviewKijkSectionHeaderData(),
    link = getPreviewKijkLink(),
    posters = List(10) { getPreviewKijkSquareData() }
)

/**
 * Starts 1 day 3 hours from now and lasts 1 hour (3,600,000 ms), matching the start instant used
 * in getPreviewKijkLiveEventData.
 */
internal fun getPreviewKijkCountdownData() = AmaliaKijkCountdownData(
    title = AmaliaLoremIpsum.short,
    durationMillis = 1.hours.inWholeMilliseconds,
    startingAtTimestamp = Clock.System.now().plus(1.days).plus(3.hours).toEpochMilliseconds()
)

internal fun getPreviewKijkDisclaimerData() = AmaliaKijkDisclaimerData(
    message = AmaliaLoremIpsum.medium
)

/**
 * Four identical items fill the grid preview.
 */
internal fun getPreviewKijkGridListData() = AmaliaKijkGridListData(
    header = getPreviewKijkSectionHeaderData(),
    list = List(4) { getPreviewKijkSquareData() },
    link = getPreviewKijkLink()
)

/**
 * isPlaceholder is true while the image ids and overrides are null, so the preview shows the
 * placeholder path with an empty Image.
 */
internal fun getPreviewKijkHeroData() = AmaliaKijkHeroData(
    id = "id",
    urn = "urn",
    title = AmaliaLoremIpsum.short,
    teaser = AmaliaLoremIpsum.long,
    action = AmaliaLoremIpsum.short,
    positionWeight = 8,
    isFeatured = true,
    isPlaceholder = true,
    image = Image(),
    imageIdFromShelf = null,
    placeholderFallbackImageIds = null,
    overriddenContents = null,
    pageConfig = getPreviewKijkPageConfig(),
    primaryHref = getPreviewKijkLink(),
    linkType = AmaliaKijkHeroData.HeroType.Featured
)

internal fun getPreviewKijkLinkBarData() = AmaliaKijkLinkBarData(
    contentId = "contentId",
    urn = "urn",
    title = AmaliaLoremIpsum.short,
    positionWeight = 10,
    isFeatured = true,
    trackingAnalyticTags = null,
    primaryHref = getPreviewKijkLink(),
    pageConfig = getPreviewKijkPageConfig()
)

/**
 * alreadyLoadedItems is empty, so every item comes from the single static PagingData page of ten
 * squares; flowOf emits once and completes.
 */
internal fun getPreviewKijkLoadableListData() = AmaliaKijkLoadableListData(
    header = getPreviewKijkSectionHeaderData(),
    link = getPreviewKijkLink(),
    alreadyLoadedItems = emptyList(),
    itemFlow = flowOf(PagingData.from(List(10) { getPreviewKijkSquareData() }))
)

/**
 * viewTimestamp 0 and a null iOS production; only the Android production is filled because this
 * preview runs on Android.
 */
internal fun getPreviewKijkPlayerData() = AmaliaKijkPlayerData(
    productionId = "productionId",
    title = AmaliaLoremIpsum.short,
    description = AmaliaLoremIpsum.long,
    shareUrl = "https://publisher.example/share",
    viewTimestamp = 0L,
    skipVastTagTimeOffset = null,
    authLevel = AmaliaVideoAuthLevel.FREE,
    productionAndroid = getPreviewVideoProduction(),
    productionIOS = null,
    image = getPreviewKijkInternalLink()
)

/**
 * SUBSCRIBED auth level makes the preview teaser show its locked state.
 */
internal fun getPreviewKijkPreviewData() = AmaliaKijkPreviewTeaserData(
    authLevel = AmaliaVideoAuthLevel.SUBSCRIBED,
    image = Image()
)

internal fun getPreviewKijkSectionHeaderData() = AmaliaKijkHeaderData(
    title = AmaliaLoremIpsum.short,
    subtitle = AmaliaLoremIpsum.medium
)

/**
 * Empty persistent lists exercise the case with no directors or genres.
 */
internal fun getPreviewKijkDetailsData() = AmaliaKijkProductionDetailsData(
    id = AmaliaLoremIpsum.short,
    description = AmaliaLoremIpsum.long,
    ratingIconImage = null,
    reason = null,
    directorsList = persistentListOf(),
    genresList = persistentListOf()
)
