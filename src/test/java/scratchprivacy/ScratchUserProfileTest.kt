package scratchprivacy

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform
import java.io.File
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandIns
import stubs.userprofile.UserProfileStandIn

@RunWith(RobolectricTestRunner::class)
class ScratchUserProfileTest {
    @Test
    fun run() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pritefen.androidx-startup")
        StandIns.start()
        UserProfileStandIn.register()
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        InitConfigHandler(ctx, Platform("pzc"), Environment.PRODUCTION, initialisationOptions = emptyList())
        Robolectric.buildActivity(Activity::class.java).setup()
        val cached = File(ctx.cacheDir, "userprofilesdk/init_config/pzc.json")
        waitFor { cached.isFile }
        val h = InitConfigHandler(ctx, Platform("pzc"), Environment.PRODUCTION, initialisationOptions = emptyList())
        h.userProfileSDK.consentManager.setProvider(object : ConsentProvider {
            override val consentId = "c"
            override val tcString = ""
            override val dpgConsentString = ""
            override val dpgAdvertisingConsentString = ""
            override val customPermissionsString = "use-dmoi"
            override val trackingConsents = emptyMap<String, Boolean>()
            override fun hasCustomPermission(permission: String) = permission == "use-dmoi"
            override fun isCustomPurposeAllowed(purpose: String) = false
        })
        h.userProfileSDK.idManager.setExternalUserIds(mapOf("pw_id" to "x"), ctx)
        waitFor { h.userProfileSDK.idManager.getUserIds()["dmoi"] != null }
        println("SCRATCH ids=" + h.userProfileSDK.idManager.getUserIds() + " requests=" + UserProfileStandIn.dmoiRequests)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
