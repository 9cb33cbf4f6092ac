/*
 * Gives short names to the view ids of the widget layouts: the list, progress bar, refresh button,
 * logo and the two text views of an article row.
 */
package widget

import com.pritefen.R

/**
 * The views of the widget layouts that the widget fills or listens to.
 */
object WidgetViewIds {
    val listView = R.id.widget_list

    val progressBar = R.id.widget_progress

    val refreshButton = R.id.widget_refresh

    val imageView = R.id.widget_logo

    val articleTitle = R.id.widget_article_title

    val articleDate = R.id.widget_article_date
}
