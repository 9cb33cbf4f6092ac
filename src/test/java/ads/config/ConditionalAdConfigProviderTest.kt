/*
 * Checks that ConditionalAdConfigProvider applies a client-side config's edits to a Xandr slot
 * only when that config's conditions hold against the client's targeting. The static JSON holds
 * one condition group: section equals sport and os equals ANDROID. It also holds two edits: E
 * changes the inventory code from 1001 to 4711, and N adds targeting zone sport.
 */
package ads.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** A slot's static ad config, changed by the client-side configs whose conditions hold. */
@RunWith(AppTestRunner::class)
class ConditionalAdConfigProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val staticConfig = """
        {"provider": "xandr", "slotName": "feed-1", "inventoryCodeAndroid": "1001",
         "sizes": [{"width": 320, "height": 50}], "targeting": {"page": "feed"},
         "clientSideConfigs": [
           {"conditions": [[{"comparer": "eq", "field": "targeting:section", "value": "sport"},
                            {"comparer": "eq", "field": "os", "value": "ANDROID"}]],
            "config": [{"kind": "E", "path": ["inventoryCodeAndroid"], "lhs": "1001", "rhs": "4711"},
                       {"kind": "N", "path": ["targeting", "zone"], "rhs": "sport"}]}
         ]}
    """.trimIndent()

    /**
     * The cast holds because the static config's provider is xandr. The targeting argument is what
     * the targeting:section condition reads.
     */
    private fun provide(targeting: Map<String, Any>) =
        ConditionalAdConfigProvider().provideConfig(context, staticConfig, targeting) as ConfigServiceAdConfig.Xandr

    @Test
    fun theConditionsThatHoldDecideTheConfig() {
        val sport = provide(mapOf("section" to "sport"))
        assertEquals("4711", sport.inventoryCodeAndroid)
        assertEquals(mapOf("page" to "feed", "zone" to "sport"), sport.targeting)

        // With section news one condition in the group fails and neither edit applies, even though
        // os still matches, so all of a group's conditions must hold. The client's section never
        // enters the result's targeting in either case.
        val news = provide(mapOf("section" to "news"))
        assertEquals("1001", news.inventoryCodeAndroid)
        assertEquals(mapOf("page" to "feed"), news.targeting)
    }
}
