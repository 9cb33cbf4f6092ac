/*
 * Hands the widget list a RemoteViewsFactory built from the application context and the binding
 * intent.
 */
package com.dallania.widgetnetbinnen

import android.content.Intent
import android.widget.RemoteViewsService

import widget.ArticleRemoteViewsFactory

class NetBinnenWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return ArticleRemoteViewsFactory(applicationContext, intent)
    }
}
