/*
 * Gives short names to the widget's two layout resources: the whole widget and one article row.
 */
package widget

import com.pritefen.R

/**
 * The layouts of the "net binnen" home-screen widget.
 */
object WidgetLayouts {
    val widget = R.layout.widget_net_binnen

    val article = R.layout.widget_net_binnen_article
}
