/*
 * Loads a creative's enrichment with EnrichmentLoader and then fetches the feed it names with
 * FeedEnrichmentLoader, so the second call depends on the first one's feedEnrichment. The feed's
 * fields map each name to a path into the feed, and the result maps that name to the value found
 * there.
 */
package app.enrichments

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import stubs.ads.AdsStandIn

/** A native ad creative's enrichment from the ad CDN, and the feed values it names. */
@RunWith(AppTestRunner::class)
class FeedEnrichmentTest {
    @Test
    fun theCreativesFeedGivesTheFieldsItNames() = runBlocking {
        val enrichment = EnrichmentLoader.create().loadEnrichment("cr-4711-1")!!
        val feed = FeedEnrichmentLoader.create().fetchEnrichment(enrichment.feedEnrichment!!, mapOf("site" to "pzc"))!!

        assertEquals("Ardennen in 5 dagen: nu 299 euro", feed["title"]!!.jsonPrimitive.content)
        assertEquals("https://www.reisbureau-noord.example/ardennen?promo=herfst", feed["clickUrl"]!!.jsonPrimitive.content)
        // The query map passed to fetchEnrichment arrives as the feed request's query string, the
        // last one recorded in AdsStandIn.feedQueries.
        assertEquals("site=pzc", AdsStandIn.feedQueries.last())
        assertNull(enrichment.leadgen)
    }

    @Test
    fun aMissingEnrichmentOrFeedFieldGivesNothing() = runBlocking {
        assertNull(EnrichmentLoader.create().loadEnrichment("cr-unknown"))
        // An unknown creative id gives null, and so does an empty one.
        assertNull(EnrichmentLoader.create().loadEnrichment(""))
        val enrichment = EnrichmentLoader.create().loadEnrichment("cr-4711-1")!!.feedEnrichment!!
        val feed = FeedEnrichmentLoader.create()
            .fetchEnrichment(enrichment.copy(fields = mapOf("title" to "offers.7.name")), emptyMap())!!
        assertEquals(JsonNull, feed["title"])
    }
}
