/*
 * Routes a URL either straight to the in-app article detail screen or to DeeplinkHandler. If an
 * article id can be extracted and the context leads to a MainActivity with a navController, it
 * navigates directly. Otherwise the URL goes to handleDeeplink with its default no-op callback, so
 * the result is seen only through deeplinkFlow.
 */
package app.games

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.deeplink.ArticleIdParser
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.extension.navigateIfDestinationExists

class DeeplinkNavigator(
    private val gameDeeplinkProvider: DeeplinkHandler
) {
    fun openUrl(
        targetContext: Context,
        url: String
    ) {
        val articleId = ArticleIdParser.extractArticleId(url)
        val activity = targetContext.findComponentActivity() as? MainActivity
        val navController = activity?.navController

        // Both are required, so an article URL opened from a context that does not reach a
        // MainActivity still falls back to deeplink resolution.
        if (articleId != null && navController != null) {
            navigateToArticle(articleId, navController)
        } else {
            gameDeeplinkProvider.handleDeeplink(url)
        }
    }

    private fun navigateToArticle(
        articleId: String,
        navController: NavController
    ) {
        // The detail screen gets the id as a one-element list and as the selected id.
        navigateIfDestinationExists(
            navController,
            R.id.teaserDetailFragment,
            bundleOf(
                "articleIds" to arrayOf(articleId),
                "selectedArticleId" to articleId
            )
        )
    }

    /**
     * ComponentActivity is itself a ContextWrapper, so its branch must come first or the search
     * would unwrap past the activity; a chain that ends in a non-wrapper context yields null.
     */
    private tailrec fun Context.findComponentActivity(): ComponentActivity? {
        return when (this) {
            is ComponentActivity -> this
            is ContextWrapper -> baseContext.findComponentActivity()
            else -> null
        }
    }
}
