/*
 * Passes CompositeAdConfigBuilder.buildAdWithoutConsents a slot's static map, the client's
 * targeting and the user ids, then checks the AdConfig subtype and the fields it builds. A xandr
 * slot becomes AdConfig.Xandr with its member id, inventory code, sizes, merged targeting, user
 * ids and ux. A disabled slot becomes AdConfig.Disabled with the default ux.
 */
package app.ads.builder

import ads.device.AdSize2
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ads.AdPosition
import config2.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** A feed or article slot's static config, as the ad item hands it on, becomes the slot's ad config. */
@RunWith(AppTestRunner::class)
class CompositeAdConfigBuilderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val builder = CompositeAdConfigBuilder()

    @Test
    fun aXandrSlotGetsItsPlacementTargetingAndUx() {
        val slot = mapOf(
            "provider" to "xandr", "memberId" to 1234, "slotName" to "feed-1", "inventoryCodeAndroid" to "4711",
            "sizes" to listOf(mapOf("width" to 320, "height" to 50)),
            "targeting" to mapOf("page" to "feed", "zone" to null),
            "targetingAndroid" to mapOf("platform" to "android"),
            "ux" to mapOf("defaultPosition" to "openSDKBrowser", "adLabel" to mapOf("fontSize" to 14)),
        )
        // Worked targeting: static page feed and zone null, plus targetingAndroid platform
        // android, merged with client page home and section sport. The result is page home,
        // section sport and platform android, so the Android-only map is merged in too.
        val config = builder.buildAdWithoutConsents(context, slot, mapOf("page" to "home", "section" to "sport"), mapOf("uid" to "u1"))

        config as AdConfig.Xandr
        assertEquals(1234, config.memberId)
        assertEquals("4711", config.inventoryCode)
        assertEquals(listOf(AdSize2(320, 50)), config.sizes)
        // The client's targeting overrides the static config's; keys without a value are left out.
        assertEquals(mapOf("page" to "home", "section" to "sport", "platform" to "android"), config.targeting)
        assertEquals(mapOf("uid" to "u1"), config.userIds)
        // The ux string defaultPosition maps to the AdPosition of the same name, and the integer
        // font size 14 becomes 14f.
        assertEquals(AdPosition.openSDKBrowser, config.adUx.openAdBehavior)
        assertEquals(14f, config.adUx.adLabel!!.fontSize)
        // With no statusLabel in the ux map, the field is null.
        assertNull(config.adUx.statusLabel)
        // 250 even though the slot's only size is 50 high, so the minimum height is not taken from
        // sizes.
        assertEquals(250, config.adUx.adView.minimumHeight)
    }

    @Test
    fun aDisabledSlotKeepsTheDefaultUx() {
        val config = builder.buildAdWithoutConsents(context, mapOf("provider" to "disabled"), emptyMap<String, Any>(), emptyMap<String, Any>())

        config as AdConfig.Disabled
        // Without a ux map, the disabled config collapses and opens ads in the platform browser.
        assertTrue(config.adUx.shouldCollapse)
        assertEquals(AdPosition.openPlatformBrowser, config.adUx.openAdBehavior)
    }
}
