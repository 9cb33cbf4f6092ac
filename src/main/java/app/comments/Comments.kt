/*
 * Renders an article's comment section as a centered column holding a form for writing a comment,
 * the list of comments and a button for loading further pages. Comments keeps no state of its own.
 * It adds the article id to the callbacks it receives, so posting and paging are carried out by
 * whoever supplies postComment and loadMoreComments. Users who are not logged in are sent to login
 * through navigateToLoginScreen, which both the form and the load-more button receive.
 */
package app.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.IconType
import com.dallania.module.network.model.comments.Comment

/**
 * Every value comes from the caller, so after loadMoreComments runs, the caller must pass a new
 * comment list, cursor and hasMore flag. Until it does, the button keeps reusing the same cursor.
 */
@Composable
fun Comments(
    articleId: String,
    isLoggedIn: Boolean,
    userName: String,
    maxLength: Int,
    nextCursor: String? = null,
    hasMore: Boolean,
    comments: List<Comment>,
    loadMoreComments: (articleId: String, limit: Int, nextCursor: String?) -> Unit,
    postComment: (articleId: String, text: String) -> Unit,
    reportComment: (commentId: String, articleId: String) -> Unit,
    navigateToLoginScreen: () -> Unit
) {

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The form's submit callback supplies only the text, and the article id is added here
        // before postComment is called.
        CommentsForm(
            loggedInUserName = userName,
            isLoggedIn = isLoggedIn,
            maxLength = maxLength,
            onSubmitClicked = {
                postComment(articleId, it)
            },
            navigateToLogin = navigateToLoginScreen
        )

        commentsList(comments, isLoggedIn, reportComment)

        LoadMoreButton(isLoggedIn, hasMore, nextCursor, articleId, loadMoreComments, navigateToLoginScreen)
    }
}

@Composable
private fun LoadMoreButton(
    isLoggedIn: Boolean,
    hasMore: Boolean,
    nextCursor: String?,
    articleId: String,
    loadMoreComments: (articleId: String, limit: Int, nextCursor: String?) -> Unit,
    navigateToLoginScreen: () -> Unit
) {

    // A click while logged out goes to login instead of loading. A click while logged in with a
    // null cursor does nothing.
    fun onLoadMoreClicked() {

        if (isLoggedIn) {
            // load the next page of comments
            nextCursor?.let {
                // The page size is fixed at 10, and the caller receives it together with the
                // cursor.
                loadMoreComments(articleId, 10, nextCursor)
            }
        } else {
            // navigate to login screen
            navigateToLoginScreen()
        }
    }

    // When hasMore is false, the button is not composed at all.
    if (hasMore) {
        Button(
            text = if (isLoggedIn) {
                stringResource(R.string.commentCta2)
            } else {
                stringResource(R.string.commentCta1)
            },
            icon = IconType.ChevronDown,
            variant = ButtonVariant2.Secondary,
            onClick = {
                onLoadMoreClicked()
            },
        )
    }
}
