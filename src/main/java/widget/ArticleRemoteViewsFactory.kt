/*
 * Supplies the rows of a widget's collection view from a list of articles, and every data-set
 * change replaces that list with a fresh network fetch. The host calls onDataSetChanged before it
 * asks for the count and the rows. So getCount, getViewAt and getItemId all read the one list that
 * call last stored, and onDestroy empties it. Each row is the article layout with the title and
 * date filled in and a fill-in intent on the title.
 */
package widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.dallania.widgetnetbinnen.NetBinnenWidgetArticle
import com.dallania.widgetnetbinnen.NetBinnenWidgetNetworkService

/**
 * The rows of the widget's article list: the latest articles, loaded again on every data change
 * (the widget's refresh). A tap on a row sends the article id to the widget's click template.
 */
class ArticleRemoteViewsFactory(
    private val context: Context,
    @Suppress("unused") private val intent: Intent,
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Empty until the first onDataSetChanged, so a host that asks before then sees zero rows.
     */
    private var articles: List<NetBinnenWidgetArticle> = emptyList()

    override fun onCreate() = Unit

    /**
     * Runs on a binder thread, where the blocking fetch is allowed.
     */
    override fun onDataSetChanged() {
        articles = NetBinnenWidgetNetworkService(context).fetchArticles()
    }

    override fun onDestroy() {
        articles = emptyList()
    }

    override fun getCount(): Int = articles.size

    override fun getViewAt(position: Int): RemoteViews {
        val article = articles[position]
        return RemoteViews(context.packageName, WidgetLayouts.article).apply {
            setTextViewText(WidgetViewIds.articleTitle, article.title)
            setTextViewText(WidgetViewIds.articleDate, article.publicationDate)
            // Only the title view gets the fill-in intent, which the host merges into the list's
            // pending-intent template.
            setOnClickFillInIntent(WidgetViewIds.articleTitle, Intent().putExtra("ARTICLE_ID", article.id))
        }
    }

    /**
     * Null lets the host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Derived from the article id rather than the position, so an article keeps its item id across
     * reloads, as hasStableIds promises.
     */
    override fun getItemId(position: Int): Long = articles[position].id.hashCode().toLong()

    override fun hasStableIds(): Boolean = true
}
