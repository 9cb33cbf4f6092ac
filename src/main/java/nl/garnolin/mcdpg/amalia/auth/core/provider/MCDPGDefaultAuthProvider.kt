/*
 * Grants playback for any content without asking the user, never reports an auth change, and
 * offers no custom live sport view, so playback is never blocked.
 */
package nl.garnolin.mcdpg.amalia.auth.core.provider

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGLiveSportAuthContent

/**
 * The default implementation, which always allows playback.
 */
internal class MCDPGDefaultAuthProvider : MCDPGAuthProvider {

    /**
     * The return type is narrowed to Success, so no Failure is ever produced, and the content is
     * ignored.
     */
    override suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent
    ): MCDPGAuthProviderResponse.Success {
        return MCDPGAuthProviderResponse.Success.Allowed
    }

    override suspend fun checkPlaybackAuthorisation(
        content: MCDPGAuthContent
    ): MCDPGAuthProviderResponse.Success {
        return MCDPGAuthProviderResponse.Success.Allowed
    }

    /**
     * emptyFlow completes at once without emitting, so collectors never see an auth change.
     */
    override fun getAuthChangesFlow(): Flow<Unit> {
        return emptyFlow()
    }

    override suspend fun getLiveSportAuthView(content: MCDPGLiveSportAuthContent): View? {
        return null
    }
}
