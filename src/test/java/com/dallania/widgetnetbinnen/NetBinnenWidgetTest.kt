/*
 * Runs the home screen widget through Robolectric. It registers a widget instance, delivers an
 * update broadcast to the provider, reads the rows produced by the list service's view factory,
 * then simulates a row tap. The widget id created by the shadow manager is what ties the update,
 * the service intent and the row factory together.
 */
package com.dallania.widgetnetbinnen

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class NetBinnenWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun updateListsTheLatestArticlesAndATapOpensTheArticle() {
        val manager = AppWidgetManager.getInstance(app)
        // Registering the id with the shadow AppWidgetManager gives the provider's update an
        // existing widget to act on.
        val id = shadowOf(manager).createWidget(NetBinnenWidget::class.java, R.layout.widget_net_binnen)
        // Android delivers the update broadcast to the provider's onReceive.
        val provider = NetBinnenWidget()
        provider.onReceive(
            app,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, NetBinnenWidget::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )

        val service = Robolectric.setupService(NetBinnenWidgetService::class.java)
        val rows = service.onGetViewFactory(
            Intent(app, NetBinnenWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        )
        // The factory loads its rows in onDataSetChanged, so count is only meaningful after this
        // call.
        rows.onDataSetChanged()
        assertEquals(4, rows.count) // the news API's "nieuw" section, at most four

        // A tapped row comes back through the list's click template.
        provider.onReceive(app, Intent(app, NetBinnenWidget::class.java).setAction("TOAST_ACTION").putExtra("ARTICLE_ID", "a1"))
        // The tap is expected to start ConsentPrivacyActivity with a path built from the article
        // id: "a1" becomes "/article/~aa1".
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ConsentPrivacyActivity::class.java.name, opened.component?.className)
        assertEquals("/article/~aa1", opened.data?.path)
    }
}
