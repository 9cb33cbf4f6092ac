/*
 * Runs a home-screen widget with an article list, a header image and a refresh button. onUpdate
 * builds each widget's views: the list is bound to NetBinnenWidgetService, a click template sends
 * TOAST_ACTION back to this provider, and the refresh button sends REFRESH_ACTION with its widget
 * id. onReceive routes those broadcasts. TOAST_ACTION passes the ARTICLE_ID extra to the
 * application. REFRESH_ACTION shows a progress bar, asks the list to reload, and restores the
 * button after a delay. The application context must implement AppWidgetModuleInterface, since
 * every host call casts to it.
 */
package com.dallania.widgetnetbinnen

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import widget.AppWidgetModuleInterface
import widget.WidgetLayouts
import widget.WidgetViewIds

class NetBinnenWidget : AppWidgetProvider() {
    /**
     * Posts the delayed refresh-button restore on the main thread, which is the thread allowed to
     * push widget view updates from here.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    private fun getImageResource(context: Context): Int {
        // The cast throws ClassCastException if the application class does not implement
        // AppWidgetModuleInterface.
        val host = context.applicationContext as AppWidgetModuleInterface
        return host.imageResource()
    }

    private fun openArticle(context: Context, intent: Intent) {
        // getStringExtra returns null when the clicked item supplied no ARTICLE_ID, and that null
        // is passed on unchanged.
        val articleId = intent.getStringExtra("ARTICLE_ID")
        val host = context.applicationContext as AppWidgetModuleInterface
        host.openArticleInBrowser(articleId)
    }

    private fun refreshWidget(intent: Intent, context: Context) {
        // These fresh views carry only visibility changes, so partiallyUpdateAppWidget merges them
        // and leaves the adapter and click intents set by updateWidget in place.
        val views = RemoteViews(context.packageName, WidgetLayouts.widget)
        views.setViewVisibility(WidgetViewIds.progressBar, View.VISIBLE)
        views.setViewVisibility(WidgetViewIds.refreshButton, View.GONE)

        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Makes the list's RemoteViewsFactory reload its data for this widget.
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, WidgetViewIds.listView)
        appWidgetManager.partiallyUpdateAppWidget(widgetId, views)

        // Restore the refresh button after a short delay
        handler.postDelayed({
            showRefreshDone(views, appWidgetManager, widgetId)
        }, 1700L)
    }

    /**
     * Reuses the refresh call's RemoteViews, where the later visibility settings for the same
     * views take effect over the earlier ones.
     */
    private fun showRefreshDone(views: RemoteViews, appWidgetManager: AppWidgetManager, widgetId: Int) {
        views.setViewVisibility(WidgetViewIds.progressBar, View.GONE)
        views.setViewVisibility(WidgetViewIds.refreshButton, View.VISIBLE)
        appWidgetManager.partiallyUpdateAppWidget(widgetId, views)
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val serviceIntent = Intent(context, NetBinnenWidgetService::class.java)
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        // Putting the widget id on the service intent lets the list factory know which widget it
        // is filling.
        val views = RemoteViews(context.packageName, WidgetLayouts.widget).apply {
            setRemoteAdapter(WidgetViewIds.listView, serviceIntent)
            val toastIntent = Intent(context, NetBinnenWidget::class.java).apply {
                action = "TOAST_ACTION"
            }

            // From API 31 the template must be mutable so that each list item's fill-in intent can
            // merge its extras, such as ARTICLE_ID, into the broadcast.
            val toastPendingIntentFlags = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val toastPendingIntent = PendingIntent.getBroadcast(context, 0, toastIntent, toastPendingIntentFlags)
            setPendingIntentTemplate(WidgetViewIds.listView, toastPendingIntent)

            val refreshIntent = Intent(context, NetBinnenWidget::class.java).apply {
                action = "REFRESH_ACTION"
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            // Using appWidgetId as the request code keeps each widget's PendingIntent separate.
            // With one shared code, FLAG_UPDATE_CURRENT would overwrite the extra, so widgets 5
            // and 9 would both refresh widget 9.
            val refreshPendingIntent = PendingIntent.getBroadcast(
                context,
                appWidgetId,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            setOnClickPendingIntent(WidgetViewIds.refreshButton, refreshPendingIntent)
            setImageViewResource(WidgetViewIds.imageView, getImageResource(context))
        }

        // A full update replaces everything previously set on this widget.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions, such as the standard widget update broadcasts, fall through to super,
        // which dispatches them to onUpdate, onEnabled and onDisabled.
        when (intent.action) {
            "TOAST_ACTION" -> openArticle(context, intent)
            "REFRESH_ACTION" -> refreshWidget(intent, context)
        }
        super.onReceive(context, intent)
    }

    /**
     * Called when the last instance of this widget is removed. onEnabled is its counterpart for
     * the first one placed.
     */
    override fun onDisabled(context: Context) {
        handler.removeCallbacksAndMessages(null)
        setWidgetActiveFlag(context, isActive = false)
    }

    override fun onEnabled(context: Context) {
        setWidgetActiveFlag(context, isActive = true)
    }

    /**
     * Reports the state as the string "true" or "false" under the widget_active event.
     */
    private fun setWidgetActiveFlag(context: Context, isActive: Boolean) {
        (context.applicationContext as AppWidgetModuleInterface).trackEvent("widget_active", isActive.toString())
    }
}
