/*
 * Checks the app's push service in three ways. A data message must become a notification whose tap
 * leads through the consent screen to MainActivity. A message sent two days ago must post nothing.
 * A new token must be sent to the push API with the channels the user chose. Messages are
 * delivered by calling handleIntent on a service Robolectric created, and notifications are read
 * from the shadow NotificationManager.
 */
package push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.elvetor.PushChannelRepository2
import androidx.test.core.app.ApplicationProvider
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.MainActivity
import com.pritefen.notifications.PushNotificationService
import java.util.concurrent.TimeUnit
import onboarding.OnboardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp
import stubs.news.AccountRoutes

@RunWith(AppTestRunner::class)
class PushNotificationServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read lists the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Hands a data message to the app's push service the way FCM delivers it: an intent with the message's fields. */
    private fun deliver(sentAgoMillis: Long, vararg fields: Pair<String, String>) {
        // A new service is created for each message and taken through onCreate before the intent
        // is handled.
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("id", "1001").putExtra("title", "Net binnen").putExtra("text", "Nieuwe brug geopend")
            .putExtra("time", (System.currentTimeMillis() - sentAgoMillis).toString())
        // Extra fields are added last, so they overwrite id, title, text or time when they use the
        // same key.
        fields.forEach { (key, value) -> intent.putExtra(key, value) }
        service.handleIntent(intent)
    }

    @Test
    fun aPushBecomesANotificationWhoseTapOpensTheMainActivity() {
        deliver(sentAgoMillis = 1000)

        val notification = notifications.single()
        assertEquals("Nieuwe brug geopend", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The tap does not open MainActivity directly but ConsentPrivacyActivity, the first screen
        // the app launches with.
        assertEquals(ConsentPrivacyActivity::class.java.name, tap.component?.className)

        // A returning user: the launcher hands the tap to the onboarding, which opens the main screen with it.
        OnboardingPreferences(app).setOnboardingComplete(true)
        assertEquals(MainActivity::class.java, StartApp().walk(tap).last().javaClass)
    }

    @Test
    fun aPushOlderThanADayShowsNoNotification() {
        // Two days is past the one-day limit in the test's name, so nothing may be posted.
        deliver(sentAgoMillis = TimeUnit.DAYS.toMillis(2))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aNewTokenIsRegisteredWithThePushApiForTheChosenChannels() {
        PushChannelRepository2().saveUserChannels(listOf("nieuws", "sport"))

        // The registration finishes off the test thread, hence the polling below.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("token-1")

        var waited = 0
        // Polls every 10 ms, at most 500 times, about 5 seconds, until the account routes have
        // recorded channels for token-1.
        while (AccountRoutes.channels["token-1"] == null && waited++ < 500) Thread.sleep(10)
        // Sorted, so the check does not depend on the order the channels were sent in.
        assertEquals(listOf("nieuws", "sport"), AccountRoutes.channels["token-1"]?.sorted())
    }
}
