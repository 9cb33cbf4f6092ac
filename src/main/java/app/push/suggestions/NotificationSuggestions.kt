/*
 * Draws the push suggestions block and drives it through a PushSubscriptionViewModel kept per
 * section or article. The composable builds the view model by hand from the push and tag-push
 * modules, loads whenever its inputs change, and turns the view model's capped channel and tag
 * lists into follow toggles. Every toggle and button calls back into the view model, and its new
 * state recomposes the block.
 */
package app.push.suggestions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.AppModule
import app.di2.PushModule
import app.di2.TagPushModule
import app.elvetor.PushChannelListItem
import com.dallania.module.network.model.TagPushTag
import com.pritefen.R
import com.pritefen.db.AppDatabase

/**
 * The push suggestions block of a feed (teaserId is the section key) or an article (no teaserId):
 * the title and content, then a follow toggle for each suggested channel and, for a logged-in
 * user, each suggested tag. [showRetry] offers a reload when nothing could be suggested.
 */
@Composable
fun NotificationSuggestions(
    title: String?,
    content: String?,
    teaserId: String?,
    tags: List<String>? = null,
    notificationSuggestionTopicFavorite: List<TagPushTag>? = null,
    isLoggedIn: Boolean = true,
    articleHeader: String? = null,
    showRetry: Boolean = false,
    trackingPagePath: String? = null,
) {
    // Only the application context is handed on, so the view model and the repositories built
    // below do not keep the activity alive.
    val context = LocalContext.current.applicationContext
    // The key gives each block its own view model; a string template writes null as "null", so
    // blocks with neither a teaserId nor an articleHeader share one.
    val viewModel: PushSubscriptionViewModel = viewModel(
        key = "notification-suggestions-${teaserId ?: articleHeader}",
        factory = viewModelFactory {
            initializer {
                PushSubscriptionViewModel(
                    PushModule.provideNotificationSuggestionsUseCase(PushModule.providePushChannelRepository(context)),
                    TagPushModule.provideTagPushUseCase(
                        TagPushModule.provideTagPushRepository(
                            context, TagPushModule.provideTagPushCategoryDao(AppDatabase.getInstance(context))
                        ),
                        TagPushModule.provideTagPushNamespaceMapper(),
                        AppModule.providePushPermissionManager(context)
                    ),
                    context
                )
            }
        }
    )
    // Shared by the first load and the retry button; with no teaserId the page counts as an
    // article, and the screen name falls back to the header.
    val load = {
        viewModel.loadSection(
            sectionKey = teaserId,
            pageType = if (teaserId == null) "article" else "section",
            screenName = trackingPagePath ?: articleHeader,
            channelNames = tags,
            tagsList = notificationSuggestionTopicFavorite,
        )
    }
    // Loads again whenever the section, the channel names or the favourite topics change; a change
    // of isLoggedIn alone does not reload.
    LaunchedEffect(teaserId, tags, notificationSuggestionTopicFavorite) { load() }
    val state by viewModel.state.collectAsState()
    // Logged-out users get no tag toggles, so for them the tag list always counts as empty in the
    // retry check.
    val suggestedTags = if (isLoggedIn) state.amountCappedSuggestedTags else emptyList()

    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        title?.let { Text(text = it, style = MaterialTheme.typography.titleMedium) }
        content?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        // Each switch is fed from the subscribed set in the view model's state, not from the
        // user's last tap.
        state.amountCappedSuggestedChannels.forEach { channel ->
            val subscribed = channel.categoryId in state.allSubscribedCategories
            PushChannelListItem(
                title = channel.categoryName,
                description = channel.description,
                id = channel.categoryId,
                subscribed = subscribed,
                checked = subscribed
            ) { categoryId, isChecked ->
                if (isChecked) viewModel.subscribeCategory(categoryId) else viewModel.unsubscribeCategory(categoryId)
            }
        }
        suggestedTags.forEach { tag ->
            PushChannelListItem(
                title = tag.name ?: tag.tagId,
                description = tag.description,
                id = tag.tagId,
                subscribed = tag.isFollowed,
                checked = tag.isFollowed
            ) { _, isChecked ->
                tag.isFollowed = isChecked
                // The flag on the shared TagPushTag is set before the view model is told, so the
                // item shows the new value the next time it is drawn.
                if (isChecked) viewModel.subscribeTag(tag) else viewModel.unsubscribeTag(tag)
            }
        }
        if (state.hasMoreCategories) {
            TextButton(onClick = { viewModel.raiseMaxItems() }) {
                Text(stringResource(R.string.notification_suggestions_more))
            }
        }
        // Retry appears only when the caller asks for it and the block has no channel and no tag
        // to show.
        if (showRetry && state.amountCappedSuggestedChannels.isEmpty() && suggestedTags.isEmpty()) {
            TextButton(onClick = { load() }) {
                Text(stringResource(R.string.app_error_screen_common_button))
            }
        }
    }
}
