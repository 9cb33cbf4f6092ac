/*
 * Renders one entry of a lazy teaser list by checking the runtime type of the teaser at a given
 * index and calling the composable that draws that type. The class holds the section's inputs: the
 * visible teasers, the full teaser list, the view model, flags for regional and expanded layouts,
 * the section config, an optional main state, the section state and a weather-detail callback.
 * invoke reads one teaser and picks the first matching branch of a when. Each branch passes
 * callbacks built around the view model, so taps, carousel positions and tracking reach it. Some
 * branches first read remote config, A/B flags, the system theme or region data, and may then draw
 * nothing.
 */
package app.section

import app.experiment.AbTestGroup
import app.teaser.ad.AdItem
import app.teaser.ad.AdvertisementPackTeaser
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio.AudioBundleArticle
import app.audio.AudioBundleContent
import app.teasers.promobanner.BannerTeaserMapper
import banner.PromoGenericBanner
import section.teasers.carousel.CarouselContent
import section.teasers.videocarousel.MiniCarouselTeaserCompose
import section.teasers.videocarousel.VideoCarouselTeaserCompose
import collections.teaser.CollectionsListTeaser
import com.dallania.module.network.model.ADTeaser
import com.dallania.module.network.model.AdvertisementPack
import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.CarouselTeaser
import com.dallania.module.network.model.CollectionsList
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.DealsBannerTeaser
import com.dallania.module.network.model.Divider
import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.GamesPromoTeaser
import com.dallania.module.network.model.HtmlEmbedDataTeaser
import com.dallania.module.network.model.ImageCarouselTeaser
import com.dallania.module.network.model.SelriTiaTeaser
import com.dallania.module.network.model.EvnoTix
import com.dallania.module.network.model.LocalNewsTeaser
import com.dallania.module.network.model.MiniCarouselTeaser
import com.dallania.module.network.model.NotificationSuggestionsTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.dallania.module.network.model.RecapTeaser
import com.dallania.module.network.model.RecommendationBlockTeaser
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.ShopListTeaser
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.TeaserTopList
import com.dallania.module.network.model.TickerTeaser
import com.dallania.module.network.model.UnoTeaser
import com.dallania.module.network.model.VideoCarouselTeaser
import com.dallania.module.network.model.VideoTeaserData
import com.dallania.module.network.model.WeatherDetailTeaser
import com.dallania.module.network.model.WeatherPredictionTeaser
import com.pritefen.R
import com.pritefen.webview.WebViewFactory
import com.pritefen.webview.loadHtml
import app.compose.common.CompactItemWithDivider
import app.teaser.SectionConfig
import dossier.DossierTeaserCompose
import app.abtest.AbTestFlags
import app.remoteconfig.RemoteConfigStore
import app.weather.prediction.WeatherPrediction
import app.weather.prediction.WeatherPredictionMapper
import app.games.GamesPromoContent
import htmlembed.HtmlEmbedContent
import section.teasers.ImageCarouselTeaserCompose
import app.evnotix.ScoreCardsRow
import app.evnotix.TeaserMapper
import app.section.selritia.selriTiaTeaser
import app.localnews.ui.LocalNews
import app.main2.MainViewModel.MainState
import modifiers.timelineDecoration
import app.push.suggestions.NotificationSuggestions
import recap.Recap
import recommendation.sectionRecommendation
import region.ActiveRegionData
import region.RegionPromotionContent
import region.RegionPromotionData
import shop.teaser.ShopListTeaserCompose
import style.TeaserVariant
import ticker.TickerContent
import app.teasers2.TimeLineTeaser
import toplist.TeaserTopListTeaser
import section.teasers.uno.UnoTeaser
import app.recommendation.NavAttribute
import video.VideoTeaserContent
import weather.WeatherDetail
import app.weather2.WeatherDetailMapper

/**
 * teasers is what invoke indexes into, while allTeasers is used separately: it decides whether a
 * regional compact teaser is last, and it is handed to the carousel, promotion and audio
 * callbacks. mainState may be null, and only the weather-detail branch reads it.
 */
internal class TeaserListItemContent(
    private val teasers: List<TeaserBlock>,
    private val viewModel: SectionViewModel,
    private val isRegional: Boolean,
    private val allTeasers: List<TeaserBlock>,
    private val isExpanded: Boolean,
    private val sectionConfig: SectionConfig,
    private val mainState: MainState?,
    private val onWeatherDetailAction: () -> Unit,
    private val sectionState: SectionState,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val teaser = teasers[index]
        // Branches are tested top to bottom and only the first match is drawn. There is no else
        // branch, so a teaser of any type not listed here leaves the item empty.
        when {
            teaser is EvnoTix -> {
                // The live scores are mapped from safeTeasers on every recomposition with a fresh
                // TeaserMapper, because nothing here is remembered.
                val scores = TeaserMapper().toLiveTeasers(teaser.safeTeasers)
                ScoreCardsRow(scores, NavAttrForwarderB(viewModel))

            }

            teaser is Divider -> {
                // Padding depends on both flags. For example, a regional divider that is not the
                // up-to-date indicator gets 20dp at the start and 10dp at the end, while every
                // other divider gets 10dp on each side. Only the up-to-date indicator carries
                // text; all other dividers pass null.
                DividerRow(
                    modifier =
                        if (isRegional && !teaser.isUpToDateIndicator)
                            Modifier.padding(start = 20.dp, end = 10.dp)
                        else
                            Modifier.padding(horizontal = 10.dp),
                    text = if (teaser.isUpToDateIndicator)
                        stringResource(id = com.zenvafen.teaser.R.string.section_hot_list_divider_text)
                    else null
                )
            }

            teaser is CompactTeaser -> {

                // Regional sections draw compact teasers on a timeline. Other sections draw either
                // the full compact teaser or one with a divider, depending on isExpanded. All
                // three paths copy sectionConfig with gradientColor set to COMPACT.
                if (isRegional) {
                    // The isLast check below compares by equality against the last element of
                    // allTeasers, not of teasers. When allTeasers is empty, lastOrNull gives null
                    // and isLast is false.
                    val orangeColor = colorResource(R.color.bsRed)
                    val outlinedColor = colorResource(R.color.blue_glare)
                    val text = colorResource(R.color.white)

                    // Timeline decoration; the last teaser of the section ends the line
                    Box(
                        modifier = Modifier.timelineDecoration(
                            orangeColor,
                            outlinedColor,
                            text,
                            10.dp,
                            2.dp,
                            4.dp,
                            strokeWidth = 1.dp,
                            isLast = allTeasers.lastOrNull() == teaser
                        )
                    ) {
                        // The 10dp start padding keeps the teaser content clear of the timeline
                        // drawn by the surrounding Box's modifier.
                        TimeLineTeaser(
                            teaserItem = teaser.resolvedArticle.toTeaserItem(),
                            onItemTap = NavAttrForwarderM(viewModel),
                            sectionConfig = sectionConfig.copy(gradientColor = TeaserVariant.COMPACT),
                            modifier = Modifier.padding(start = 10.dp)
                        )
                    }
                } else {
                    if (isExpanded) {
                        // The fully qualified name is needed because the simple name CompactTeaser
                        // in this file refers to the imported network model type used in the is
                        // check above.
                        app.compose.common.CompactTeaser(
                            teaserItem = teaser.resolvedArticle.toTeaserItem(),
                            onItemTap = NavAttrForwarderH(viewModel),
                            sectionConfig = sectionConfig.copy(gradientColor = TeaserVariant.COMPACT),
                        )
                    } else {
                        CompactItemWithDivider(
                            item = teaser.resolvedArticle.toTeaserItem(),
                            onItemTap = NavAttrForwarderH(viewModel),
                            sectionConfig = sectionConfig.copy(gradientColor = TeaserVariant.COMPACT)
                        )
                    }
                }
            }

            teaser is ADTeaser -> {
                // A null config becomes an empty map, and every config value is turned into its
                // string form. position is the teaser's hashCode rather than the list index, so it
                // follows whatever hashCode the model type defines.
                AdItem(
                    adContext = viewModel.adContext,
                    staticConfig = teaser.config?.mapValues { it.value.toString() } ?: mapOf<String, String>(),
                    position = teaser.hashCode()
                )
            }

            teaser is VideoTeaserData -> {
                VideoTeaserContent(
                    teaser,
                    NavAttrForwarderL(viewModel),
                    TextForwarder(viewModel),
                )
            }

            teaser is CarouselTeaser -> {
                val content = teaser.articleList
                // The carousel layout is worked out from AbTestFlags on every recomposition. The
                // index forwarder below receives both this teaser and allTeasers.
                val layout = carouselLayout(AbTestFlags)
                CarouselContent(
                    contentData = content,
                    mClickHandler = NavAttrForwarderN(viewModel),
                    sectionConfig = sectionConfig,
                    carouselIndexListener = CarouselIndexForwarder(viewModel, teaser, allTeasers),
                    layout = layout
                )
            }

            teaser is TickerTeaser -> {
                // The ticker gets the teaser's articles and its action; action handling goes to
                // NavAttrForwarderP.
                TickerContent(
                    items = teaser.articleList,
                    actions = teaser.action,
                    handleAction = NavAttrForwarderP(viewModel),
                )
            }

            teaser is RecapTeaser -> {
                // Recap and the top list below both use the compact gradient variant of the
                // section config.
                Recap(
                    articleItems = teaser.articleList,
                    title = teaser.title,
                    subtitle = teaser.subtitle,
                    sectionConfig = sectionConfig.copy(gradientColor = TeaserVariant.COMPACT),
                    onItemTap = NavAttrForwarderC(viewModel),
                    action = teaser.action
                )
            }

            teaser is TeaserTopList -> {
                TeaserTopListTeaser(
                    teaser.articleList,
                    teaser.title,
                    teaser.subtitle,
                    sectionConfig.copy(gradientColor = TeaserVariant.COMPACT),
                    teaser.action,
                    NavAttrForwarderDd(viewModel),
                )
            }

            teaser is CollectionsList -> {

                // When this remote-config lookup returns false, the collections teaser is skipped
                // and the item draws nothing.
                val isEnabled = RemoteConfigStore.getBoolean("FEATURE_COLLECTIONS_TEASER", "disabled")

                if (isEnabled) {
                    // Item taps and the see-all tap go to two different handlers, both built on
                    // the view model.
                    CollectionsListTeaser(
                        teaser.articleList,
                        teaser.title,
                        teaser.subtitle,
                        teaser.action,
                        sectionConfig,
                        onItemTap = NavAttrOpener(viewModel),
                        onSeeAllTap = NavAttrForwarderF2(viewModel)
                    )
                }
            }

            teaser is UnoTeaser -> {
                // The tap lambda builds a NavAttribute from the tapped item's id, trackingEvents
                // and externalUrl, then passes it to a newly built NavAttrForwarderG.
                UnoTeaser(
                    item = teaser.safeArticle,
                    onItemTap = { NavAttrForwarderG(viewModel)(NavAttribute(it.id, it.trackingEvents, it.externalUrl)) },
                    sectionConfig = sectionConfig,
                )
            }

            teaser is DossierTeaser -> {
                // The link opener gets this dossier teaser as well as the view model.
                DossierTeaserCompose(
                    teaser = teaser,
                    handleAction = NavAttrForwarderH2(viewModel),
                    linkOpener = DossierTeaserLinkOpener(viewModel, teaser),
                    sectionConfig = sectionConfig,
                )
            }

            teaser is BreakingNewsTeaser -> {
                // Breaking news is converted into a dossier teaser and drawn with the same
                // composable as DossierTeaser. Its forwarder and link opener are different, and
                // the opener keeps the original breaking-news teaser, not the converted one.
                DossierTeaserCompose(
                    teaser = teaser.toDossierTeaser(),
                    handleAction = NavAttrForwarderJ(viewModel),
                    linkOpener = BreakingNewsLinkOpener(viewModel, teaser),
                    sectionConfig = sectionConfig,
                )
            }

            teaser is VideoCarouselTeaser -> {
                // Taps use the same NavAttrForwarderL as a single video teaser.
                VideoCarouselTeaserCompose(
                    teaser = teaser,
                    sectionConfig = sectionConfig,
                    onTeaserItemTap = NavAttrForwarderL(viewModel),
                )
            }

            teaser is MiniCarouselTeaser -> {
                // The last-index callback gets the teaser and allTeasers, so the view model can be
                // told the carousel position for this block within the whole section.
                MiniCarouselTeaserCompose(
                    teaser = teaser,
                    onTeaserItemTap = NavAttrForwarderN2(viewModel),
                    onLastIndexUpdated = MiniCarouselIndexForwarder(viewModel, teaser, allTeasers),
                    sectionConfig = sectionConfig,
                )
            }

            teaser is ImageCarouselTeaser -> {
                // The view model itself is passed as the sectionUseCase.
                ImageCarouselTeaserCompose(
                    imageCarouselTeaser = teaser,
                    onTeaserItemTap = NavAttrForwarderP2(viewModel),
                    sectionUseCase = viewModel
                )
            }

            teaser is ShopListTeaser -> {
                // Item taps and the button tap are split: one goes to an analytics-aware
                // forwarder, the other to a URL forwarder.
                ShopListTeaserCompose(
                    shopList = teaser,
                    onItemTap = NavAttrAnalyticsForwarder(viewModel),
                    onButtonTap = ShopUrlForwarder(viewModel),
                    sectionConfig = sectionConfig
                )
            }

            teaser is WeatherDetailTeaser -> {
                // The address is null when mainState is null or its weatherData is null;
                // WeatherDetail then gets null data. The mapper is built from the current
                // context's resources on every recomposition.
                val weatherDetailData = mainState?.weatherData?.userAddress
                val resources = LocalContext.current.resources
                val uiModel = WeatherDetailMapper(resources).toUiModel(teaser)
                WeatherDetail(
                    data = weatherDetailData,
                    model = uiModel,
                    interactionListener = UriForwarder(viewModel),
                    onUiAction = onWeatherDetailAction
                )
            }

            teaser is WeatherPredictionTeaser -> {
                // The prediction UI model is mapped fresh on every recomposition, and URI opens go
                // to the view model.
                val uiModel = WeatherPredictionMapper().map(teaser)
                WeatherPrediction(uiModel, UriOpenCallback(viewModel))
            }

            teaser is HtmlEmbedDataTeaser -> {
                // The HTML and its background colour follow the system theme. For example, in dark
                // mode htmlDarkMode is loaded on backgroundColorDarkMode; a null base URL becomes
                // an empty string.
                val isDarkTheme = isSystemInDarkTheme()

                val html = if (isDarkTheme) teaser.htmlDarkMode else teaser.htmlLightMode
                val backgroundColor = if (isDarkTheme) teaser.backgroundColorDarkMode else teaser.backgroundColorLightMode

                // getWebView and loadHtml run on every recomposition of this branch, because
                // neither call is wrapped in remember. The link forwarder gets this teaser, so
                // links from the embedded page can be tied to it.
                val webView = WebViewFactory.getWebView(
                    LocalContext.current,
                    HtmlEmbedUriForwarder(viewModel, teaser)
                )

                webView.loadHtml(
                    html ?: "",
                    backgroundColor,
                    teaser.baseUrl ?: ""
                )

                // The title is always empty here, and a missing initialHeight gives a height of 0.
                HtmlEmbedContent(
                    webView = webView,
                    title = "",
                    height = teaser.initialHeight ?: 0
                )
            }

            teaser is RegionPromotionTeaser -> {
                // When the section state has no active region, a default ActiveRegionData is
                // built, so data always has a region object.
                val activeRegionData = sectionState.activeRegionData ?: ActiveRegionData()
                val data = RegionPromotionData(teaser, activeRegionData)

                // This writes the active region's articles into the teaser object itself. Later
                // tracking and open callbacks that hold the same teaser then see the current
                // region. It runs even when the carousel is empty.
                teaser.regionArticleList = data.activeRegionData.regionArticles

                // With no articles there is nothing to show, so the promotion is not drawn. The
                // regionArticleList assignment above has still happened.
                if (!teaser.carouselArticleList.isNullOrEmpty()) {
                    // Each callback wraps the view model. The tracking updater and the open
                    // callback also hold this teaser, and the open callback also holds allTeasers.
                    RegionPromotionContent(
                        data = data,
                        dataTracker = PromotionTrackingUpdater(teaser, viewModel),
                        mAction = PromotionOpenCallback(viewModel, teaser, allTeasers),
                        sectionConfig = sectionConfig,
                        reloadAction = ReloadCallback(viewModel),
                        allowLocationAction = InvokeCallback(viewModel),
                        showDataPrivacy = RefreshCallback(viewModel),
                    )
                }
            }

            teaser is PromoBannerTeaser || teaser is DealsBannerTeaser -> {
                // An || of two type checks gives no smart cast, so the teaser reaches the mapper
                // as a plain TeaserBlock. Promo and deals banners then share one mapped item and
                // one banner composable.
                val item = BannerTeaserMapper.fromBlock(teaser)
                // The article renderer gets the mapped item, not the raw teaser.
                PromoGenericBanner(
                    item = item,
                    navigateAction = NavigateCallback(viewModel),
                    articleStringRenderer = ArticleItemRenderer(item, viewModel),
                    footer = BannerFooterRenderer(viewModel),
                )
            }

            teaser is LocalNewsTeaser -> {
                // Local news taps go to NavAttrForwarderD.
                LocalNews(
                    data = teaser,
                    onItemTap = NavAttrForwarderD(viewModel),
                )
            }

            teaser is AdvertisementPack -> {
                // The pack uses the same ad context from the view model as single ADTeaser items.
                AdvertisementPackTeaser(
                    item = teaser,
                    adContext = viewModel.adContext,
                )
            }

            teaser is RecommendationBlockTeaser -> {
                // The section key from the view model serves as the recommendation block's id.
                sectionRecommendation(
                    id = viewModel.sectionKey,
                    title = teaser.title,
                    handleAction = NavAttrForwarderE(viewModel)
                )
            }

            teaser is NotificationSuggestionsTeaser -> {
                // Only the exact, case-sensitive variant "compact" counts. For example, "compact"
                // gives 5dp horizontal padding and turns retry on, while any other value, null
                // included, gives 0dp and no retry.
                val isCompact = teaser.variant == "compact"
                Column(
                    modifier = Modifier.padding(horizontal = (if (isCompact) 5 else 0).dp)
                ) {
                    // The section key is used both as teaserId and as trackingPagePath.
                    NotificationSuggestions(
                        title = teaser.title,
                        content = teaser.subtitle,
                        teaserId = viewModel.sectionKey,
                        tags = teaser.tags,
                        notificationSuggestionTopicFavorite = teaser.tagPushTags,
                        showRetry = isCompact,
                        trackingPagePath = viewModel.sectionKey
                    )
                }
            }

            teaser is SelriTiaTeaser -> {
                // The teaser is drawn only when liveblogVariant reports the VARIANT group; in
                // every other group this item is empty.
                if (liveblogVariant(AbTestFlags) == AbTestGroup.VARIANT) {
                    selriTiaTeaser(
                        article = teaser.article,
                        list = teaser.pictures,
                        moments = teaser.moments,
                        onItemTap = NavAttrForwarderF(viewModel),
                        sectionConfig = sectionConfig
                    )
                }
            }

            teaser is GamesPromoTeaser -> {
                // Only the teaser's position is passed, under the parameter name teaser.
                GamesPromoContent(
                    teaser = teaser.position,
                    onItemClicked = GamesDestinationForwarder(viewModel),
                )
            }

            teaser is AudioBundleTeaser -> {
                // Kotlin's uppercase() is locale-invariant, so the header's casing does not change
                // with the device language.
                val header = stringResource(R.string.audio_bundle_teaser).uppercase()
                // Each article becomes an AudioBundleArticle whose articleUrl is the article id. A
                // missing picture gives a null imageUrl, and a null duration gives a totalTimeSpan
                // of 0. The list is rebuilt on every recomposition.
                val items = teaser.articleList.map { item ->
                    AudioBundleArticle(
                        title = item.title,
                        articleUrl = item.id,
                        imageUrl = item.picture?.url,
                        subscriptionTag = item.paidContent,
                        label = item.label,
                        totalTimeSpan = item.duration ?: 0
                    )
                }

                // The opener and the auto-select callback get this teaser; the playback-mode
                // callback also gets allTeasers.
                AudioBundleContent(
                    teaserTitle = teaser.title,
                    marker = teaser.subtitle,
                    header = header,
                    items = items,
                    handleClick = AudioBundleOpener(viewModel, teaser),
                    autoSelectedIndexToAudioBundle = AudioBundleItemSelector(viewModel, teaser),
                    audioBundlePlaybackMode = AudioBundleIndexSelector(teaser, viewModel, allTeasers)
                )
            }
        }
    }
}
