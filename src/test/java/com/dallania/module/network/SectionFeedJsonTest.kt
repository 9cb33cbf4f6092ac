/*
 * Reads section feed JSON into SectionResponse through the app's Moshi adapters. It checks both
 * the dispatch from a block's "type" to a teaser model and the teaser infos each block reports.
 * The feed helper wraps raw block strings in a "mainContent" array and returns
 * sectionContentOrEmpty, so tests only write the blocks. The first test sends one block per known
 * type plus an unknown one. The second maps the parsed blocks through
 * TeaserProvider.getTeaserInfos with their list index.
 */
package com.dallania.module.network

import analytics.TeaserProvider
import analytics.TeaserType
import com.dallania.module.network.model.*
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** A section feed ("mainContent") read through the app's Moshi setup, then mapped to teaser infos. */
@RunWith(AppTestRunner::class)
class SectionFeedJsonTest {

    private val moshi = Moshi.Builder().addModelAdapters().build()

    /**
     * The blocks are joined with commas inside the array, so calling feed with no blocks yields an
     * empty "mainContent" array.
     */
    private fun feed(vararg blocks: String) =
        moshi.adapter(SectionResponse::class.java).fromJson("""{"mainContent":[${blocks.joinToString(",")}]}""")!!
            .sectionContentOrEmpty

    @Test
    fun `every teaser type is read into its model and an unknown type into UNKNOWN`() {
        // linkedMapOf keeps insertion order. The keys set the JSON block order, and the values, in
        // the same order, are the expected classes compared below.
        val expected = linkedMapOf(
            "uno" to UnoTeaser::class, "compact" to CompactTeaser::class, "divider" to Divider::class,
            "carousel" to CarouselTeaser::class, "ticker" to TickerTeaser::class, "banner" to VideoTeaserData::class,
            "dossier" to DossierTeaser::class, "breakingNews" to BreakingNewsTeaser::class, "shop" to ShopListTeaser::class,
            "ad" to ADTeaser::class, "advertisementPack" to AdvertisementPack::class,
            "minicarousel" to MiniCarouselTeaser::class, "imagecarousel" to ImageCarouselTeaser::class,
            "videocarousel" to VideoCarouselTeaser::class, "evnoTix" to EvnoTix::class, "localnews" to LocalNewsTeaser::class,
            "weatherdetail" to WeatherDetailTeaser::class, "weatherprediction" to WeatherPredictionTeaser::class,
            "promobanner" to PromoBannerTeaser::class, "dealsbanner" to DealsBannerTeaser::class,
            "worldPromotionBlock" to RegionPromotionTeaser::class, "htmlEmbed" to HtmlEmbedDataTeaser::class,
            "recommendations" to RecommendationBlockTeaser::class, "pushCategories" to NotificationSuggestionsTeaser::class,
            "teaserTopList" to TeaserTopList::class, "collections" to CollectionsList::class, "recap" to RecapTeaser::class,
            "selritia" to SelriTiaTeaser::class, "gamesPromo" to GamesPromoTeaser::class, "audiobundle" to AudioBundleTeaser::class,
            "somethingNew" to TeaserBlock::class,
        )
        // These two types need extra fields before they read into their models. Each entry starts
        // with a comma so it can be spliced right after the "type" member, and every other type
        // gets nothing through orEmpty.
        val required = mapOf(
            "selritia" to ""","article":{"id":"s1"}""",
            "audiobundle" to ""","title":"t","subtitle":"s","articleList":[]""",
        )
        // For example, "selritia" becomes {"type":"selritia","article":{"id":"s1"}} and "uno"
        // becomes {"type":"uno"}.
        val blocks = feed(*expected.keys.map { """{"type":"$it"${required[it].orEmpty()}}""" }.toTypedArray())

        assertEquals(expected.values.toList(), blocks.map { it::class })
        // The last key, "somethingNew", is unknown. It is expected to land in the base TeaserBlock
        // with type UNKNOWN rather than fail the whole feed.
        assertEquals(TeaserType.UNKNOWN, blocks.last().type)
    }

    @Test
    fun `teasers give the teaser infos the host reports, with defaults for missing fields`() {
        val blocks = feed(
            """{"type":"uno","article":{"id":"a1","title":"<b>Kop</b>","publicationDate":"not a date",
                "trackingInfo":{"list":"top","brandSource":"ad"},
                "trackingEvents":[{"event":"view","value":{"position":7,"reco_id":"r1"}}]}}""",
            """{"type":"videocarousel","primaryArticle":{"id":"v1","video":true},"articleList":[{"id":"v2"}]}""",
            """{"type":"uno"}""",
        )
        // The title is expected to lose its HTML tags. The unparseable publication date is kept
        // verbatim in originalPubDate, while publicationDate stays null.
        val uno = blocks[0] as UnoTeaser
        assertEquals("Kop", uno.safeArticle.title)
        assertEquals("not a date", uno.safeArticle.originalPubDate)
        assertNull(uno.safeArticle.publicationDate)

        // Each block receives its list index, and the expected infos show it as a 1-based string:
        // index 0 gives "1" and index 2 gives "3".
        val infos = blocks.mapIndexed { index, block -> (block as TeaserProvider).getTeaserInfos(index) }
        // The expected fields come from the JSON: "top" and "ad" from trackingInfo, and "7" and
        // "r1" from the view tracking event's value.
        assertEquals(listOf(TeaserInfo("article", "top", "1", "a1", "7", "r1", "ad")), infos[0])
        // A video carousel reports its primary article as one "player" info followed by one
        // "article" info per list entry, all at position "2". With no tracking events, the field
        // that "7" filled above defaults to "1".
        assertEquals(
            listOf(TeaserInfo("player", null, "2", "v1", "1"), TeaserInfo("article", null, "2", "v2", "1")),
            infos[1],
        )
        // No article at all: one info for the empty stand-in article.
        assertEquals(listOf(TeaserInfo("article", null, "3", null, "1")), infos[2])
    }
}
