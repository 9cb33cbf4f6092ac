/*
 * Compose UI for an article's comments. CommentsSection shows the total count and hands the rest
 * to Comments. CommentsForm keeps the draft text locally and sends it trimmed, and commentsList
 * draws each comment with an optional flag button. All data and actions come in as parameters and
 * callbacks, so the only state held here is the draft.
 */
package app.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.EnabledState
import com.dallania.module.network.model.comments.Comment
import com.pritefen.R

/** The comments under an article: their count, then the form, the list and the load-more button. */
@Composable
fun CommentsSection(
    articleId: String,
    isLoggedIn: Boolean,
    userName: String?,
    totalComments: Int,
    nextCursor: String?,
    hasMore: Boolean,
    comments: List<Comment>,
    loadMoreComments: (articleId: String, limit: Int, nextCursor: String?) -> Unit,
    postComment: (articleId: String, text: String) -> Unit,
    reportComment: (commentId: String, revisionId: String) -> Unit,
    navigateToLoginScreen: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.comments_count, totalComments), fontWeight = FontWeight.Bold)
        Comments(
            // Nothing sets a comment's maximum length, so the form takes any length.
            articleId, isLoggedIn, userName.orEmpty(), Int.MAX_VALUE, nextCursor, hasMore, comments,
            loadMoreComments, postComment, reportComment, navigateToLoginScreen
        )
    }
}

/** The form to write a comment; without a login it only offers to log in. */
@Composable
fun CommentsForm(
    loggedInUserName: String,
    isLoggedIn: Boolean,
    maxLength: Int,
    onSubmitClicked: (String) -> Unit,
    navigateToLogin: () -> Unit,
) {
    // When logged out, only the login button is composed and the function returns early, so no
    // draft state is created.
    if (!isLoggedIn) {
        Button(text = stringResource(R.string.comments_login), variant = ButtonVariant2.Primary, onClick = navigateToLogin)
        return
    }
    // rememberSaveable keeps the draft across recomposition and across configuration changes such
    // as rotation.
    var text by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(loggedInUserName, fontWeight = FontWeight.Bold)
        // An edit that would pass maxLength is rejected whole: with maxLength 5 and the text
        // "abcde", typing "f" or pasting longer text leaves "abcde".
        TextField(
            value = text,
            onValueChange = { if (it.length <= maxLength) text = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.comments_hint)) },
        )
        // The button is disabled while the text is blank, for example "   ". On submit the text is
        // trimmed, so "  hi " sends "hi", and then the field is cleared.
        Button(
            text = stringResource(R.string.comments_post),
            variant = ButtonVariant2.Primary,
            enabledState = if (text.isNotBlank()) EnabledState.Default else EnabledState.Disabled,
            onClick = { onSubmitClicked(text.trim()); text = "" },
        )
    }
}

/** The comments, each with its author, time and text; a logged-in reader can flag one. */
@Composable
fun commentsList(comments: List<Comment>, isLoggedIn: Boolean, reportComment: (commentId: String, revisionId: String) -> Unit) {
    // Comments are drawn in list order. A missing username or body is drawn through orEmpty, and a
    // missing time is left out.
    comments.forEach { comment ->
        Column(Modifier.fillMaxWidth()) {
            Text(comment.author?.username.orEmpty(), fontWeight = FontWeight.Bold)
            comment.createdAt?.let { Text(it) }
            Text(comment.body.orEmpty())
            val id = comment.id
            // The flag button appears only for a logged-in reader and a comment that has an id. A
            // missing revision id is passed through orEmpty.
            if (isLoggedIn && id != null) {
                Button(
                    text = stringResource(R.string.comments_flag),
                    variant = ButtonVariant2.Tertiary,
                    onClick = { reportComment(id, comment.revisionId.orEmpty()) },
                )
            }
        }
    }
}
