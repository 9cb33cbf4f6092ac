/*
 * Adds the factories in a fixed order, and Moshi asks its factories in the order they were added,
 * taking the first one that returns an adapter for a type: the date adapter, then one polymorphic
 * factory per base class, then the reflective factory. Each polymorphic factory answers only for
 * its exact base class. It finds the label in the object and hands the whole object to the
 * matching subtype's adapter, comparing labels as exact strings. A new block, component or
 * promotion type needs its pair in the right list here, keyed by the enum's value, or its JSON is
 * read as the default.
 */
package com.dallania.module.network

import analytics.ArticleComponentType
import analytics.CrossPromotionType
import analytics.RecommendationType
import analytics.TeaserType
import com.dallania.module.network.model.*
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * What the app's Moshi needs on top of the generated adapters to read the feeds: a teaser block,
 * article component or promotion is read into the subclass its "type" / "componentType" names (the
 * enum's value, e.g. "uno", "paragraph"); a name no subclass carries gives the base class with type
 * UNKNOWN, which the screens skip. Every article and live-blog moment passes through
 * [DateParseAdapter]. Models without a generated adapter (TagPushTag, UitAndereMedia ...) are read
 * by reflection, so KotlinJsonAdapterFactory comes last.
 */
fun Moshi.Builder.addModelAdapters(): Moshi.Builder = this
    .add(DateParseAdapter())
    .add(
        subtypes(
            TeaserBlock::class.java, "type", TeaserBlock(TeaserType.UNKNOWN),
            TeaserType.UNO.value to UnoTeaser::class.java,
            TeaserType.COMPACT.value to CompactTeaser::class.java,
            TeaserType.DIVIDER.value to Divider::class.java,
            TeaserType.CAROUSEL.value to CarouselTeaser::class.java,
            TeaserType.TICKER.value to TickerTeaser::class.java,
            TeaserType.BANNER.value to VideoTeaserData::class.java,
            TeaserType.DOSSIER.value to DossierTeaser::class.java,
            TeaserType.BREAKING_NEWS.value to BreakingNewsTeaser::class.java,
            TeaserType.SHOP.value to ShopListTeaser::class.java,
            TeaserType.AD.value to ADTeaser::class.java,
            TeaserType.ADVERTISEMENTPACK.value to AdvertisementPack::class.java,
            TeaserType.MINI_CAROUSEL.value to MiniCarouselTeaser::class.java,
            TeaserType.IMAGE_CAROUSEL.value to ImageCarouselTeaser::class.java,
            TeaserType.VIDEO_CAROUSEL.value to VideoCarouselTeaser::class.java,
            TeaserType.LIVE_TEASER.value to EvnoTix::class.java,
            TeaserType.LOCAL_NEWS.value to LocalNewsTeaser::class.java,
            TeaserType.WEATHER_DETAIL.value to WeatherDetailTeaser::class.java,
            TeaserType.WEATHER_PREDICTION.value to WeatherPredictionTeaser::class.java,
            TeaserType.PROMO_BANNER.value to PromoBannerTeaser::class.java,
            TeaserType.DEALS_BANNER.value to DealsBannerTeaser::class.java,
            TeaserType.WORLD_PROMOTION_BLOCK.value to RegionPromotionTeaser::class.java,
            TeaserType.HTML_EMBED.value to HtmlEmbedDataTeaser::class.java,
            TeaserType.RECOMMENDATIONS.value to RecommendationBlockTeaser::class.java,
            TeaserType.NOTIFICATION_SUGGESTIONS.value to NotificationSuggestionsTeaser::class.java,
            TeaserType.TEASER_TOP_LIST.value to TeaserTopList::class.java,
            TeaserType.COLLECTIONS_LIST.value to CollectionsList::class.java,
            TeaserType.RECAP.value to RecapTeaser::class.java,
            TeaserType.SELRITIA.value to SelriTiaTeaser::class.java,
            TeaserType.GAMES_PROMO.value to GamesPromoTeaser::class.java,
            TeaserType.AUDIOBUNDLE.value to AudioBundleTeaser::class.java,
        )
    )
    .add(
        subtypes(
            ArticleComponent::class.java, "componentType", ArticleComponent(ArticleComponentType.UNKNOWN),
            ArticleComponentType.SNIPPET.value to Snippet::class.java,
            ArticleComponentType.TITLE.value to Title::class.java,
            ArticleComponentType.PUBLISH_INFO.value to PublishInfo::class.java,
            ArticleComponentType.INTRO.value to Intro::class.java,
            ArticleComponentType.QUOTE.value to Quote::class.java,
            ArticleComponentType.PICTURE.value to PictureComponent::class.java,
            ArticleComponentType.POLL.value to Poll::class.java,
            ArticleComponentType.AD.value to AD::class.java,
            ArticleComponentType.PARAGRAPH.value to Paragraph::class.java,
            ArticleComponentType.SUB_HEADER.value to SubHeader::class.java,
            ArticleComponentType.VIDEO_PRODUCTION.value to VideoProductionComponent::class.java,
            ArticleComponentType.INSET.value to InsetComponent::class.java,
            ArticleComponentType.TWEET.value to TwitterTweet::class.java,
            ArticleComponentType.TWITTER_TIMELINE.value to TwitterTimeline::class.java,
            ArticleComponentType.LIVEFEED_MATCHSUMMARY.value to LiveFeedMatchSummaryComponent::class.java,
            ArticleComponentType.LIVE_BLOG.value to SelriTia::class.java,
            ArticleComponentType.MOMENT.value to Moment::class.java,
            ArticleComponentType.VIDEO.value to VideoComponent::class.java,
            ArticleComponentType.QUESTION.value to Question::class.java,
            ArticleComponentType.ANSWER.value to Answer::class.java,
            ArticleComponentType.NOTIFICATION_SUGGESTION.value to NotificationSuggestion::class.java,
            ArticleComponentType.UIT_ANDERE_MEDIA.value to UitAndereMedia::class.java,
            ArticleComponentType.RATING.value to Rating::class.java,
            ArticleComponentType.SHARE_BUTTONS.value to ShareButtons::class.java,
            ArticleComponentType.SPOTIFY.value to Spotify::class.java,
            ArticleComponentType.TTS.value to Tts::class.java,
            ArticleComponentType.INLINE_ARTICLE.value to InlineArticleComponent::class.java,
            ArticleComponentType.AUTHOR_INFO.value to AuthorInfo::class.java,
            ArticleComponentType.TABLE_OF_CONTENTS.value to TableOfContents::class.java,
            ArticleComponentType.LIST.value to ListComponent::class.java,
        )
    )
    .add(
        subtypes(
            CrossPromotionBasic::class.java, "type", CrossPromotionBasic(CrossPromotionType.UNKNOWN),
            CrossPromotionType.ARTICLES.value to ArticlesCrossPromotion::class.java,
            CrossPromotionType.VIDEO.value to VideoCrossPromotion::class.java,
            CrossPromotionType.AD.value to ADCrossPromotion::class.java,
        )
    )
    .add(
        subtypes(
            SectionsRecommendationBasic::class.java, "type", SectionsRecommendationBasic(RecommendationType.UNKNOWN),
            RecommendationType.ARTICLES.value to ArticlesSectionsRecommendation::class.java,
        )
    )
    .add(KotlinJsonAdapterFactory())

/**
 * Starts from a factory for base and labelKey and folds each (label, class) pair in with
 * withSubtype. Every such call returns a new factory rather than changing the old one, so the
 * fold's accumulator carries the result. A label given twice makes withSubtype throw, which
 * surfaces while the Moshi builder is being set up. withDefaultValue returns the one unknown
 * instance, the same object each time, for a label no pair names; an object without the label key
 * at all still fails with a JsonDataException.
 */
private fun <T> subtypes(
    base: Class<T>,
    labelKey: String,
    unknown: T,
    vararg types: Pair<String, Class<out T>>,
): PolymorphicJsonAdapterFactory<T> = types
    .fold(PolymorphicJsonAdapterFactory.of(base, labelKey)) { factory, (label, type) -> factory.withSubtype(type, label) }
    .withDefaultValue(unknown)
