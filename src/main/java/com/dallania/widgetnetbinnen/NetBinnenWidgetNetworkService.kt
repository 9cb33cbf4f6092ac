/*
 * Fetches the newest articles for the widget and maps at most four of them into
 * NetBinnenWidgetArticle. Each fetchArticles call builds a new Retrofit client from the host's
 * base URL and runs the request synchronously. It then keeps the article list of the first
 * mainContent entry and formats dates through the host. Any exception yields an empty list, so a
 * failure looks the same as having no articles. Because execute blocks, callers must run it off
 * the main thread.
 */
package com.dallania.widgetnetbinnen

import com.google.gson.annotations.SerializedName

import android.content.Context

import androidx.annotation.Keep

import app.network2.ApiClientFactory
import app.network2.ClientConfig

import com.zenvafen.core.model.data.ArticleItem

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

import widget.AppWidgetModuleInterface

internal class NetBinnenWidgetNetworkService(private val context: Context) {

    private fun baseUrl(): String =
        (context.applicationContext as AppWidgetModuleInterface).getBaseUrl()

    private fun api(): NewsApi {
        val config = object : ClientConfig {
            override val headers = null
            override val baseUrl = this@NetBinnenWidgetNetworkService.baseUrl()
            override val timeoutMillis: Long = 1_000L
        }
        val retrofit = ApiClientFactory.instance.createRetrofit(config)
        return retrofit.create(NewsApi::class.java)
    }

    fun fetchArticles(): List<NetBinnenWidgetArticle> {
        return try {
            // body() is null on a non-success response, and that null then flows into the
            // safe-call chain below.
            val response = api()
                .fetchNews(2)
                .execute()
                .body()

            // A missing body or an empty mainContent gives an empty list. A first entry with six
            // articles keeps only the first four.
            val items = response
                ?.mainContent
                ?.firstOrNull()
                ?.articleList
                ?.take(4)
                .orEmpty()

            // Missing id, title or date become empty strings and a missing paidContent becomes
            // false, so only imageUrl can stay null.
            items.map { article ->
                NetBinnenWidgetArticle(
                    id = article.id.orEmpty(),
                    title = article.title.orEmpty(),
                    imageUrl = article.picture?.url,
                    publicationDate = (context.applicationContext as AppWidgetModuleInterface)
                        .formatRelativeTime(article.publicationDate.orEmpty()),
                    paidContent = article.paidContent ?: false
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            emptyList()
        }
    }

    @Keep
    data class NewsResponse(
        @SerializedName("mainContent") val mainContent: List<MainContent>
    )

    @Keep
    data class MainContent(
        @SerializedName("articleList") val articleList: List<ArticleItem>
    )

    interface NewsApi {
        @GET("sections/nieuw/")
        fun fetchNews(@Query("scale") scale: Int): Call<NewsResponse>
    }
}
