package nl.garnolin.mcdpg.amalia.auth.core.provider

import android.view.View
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGLiveSportAuthContent

/**
 * A provider class that can be used to check a user's authorisation to access content.
 */
interface MCDPGAuthProvider {

    /**
     * Requests authorisation to view the current content.
     *
     * A normal implementation of this function should start a
     * flow to the user perform some sort of action and obtain authorisation
     * to allow the user to view the content.
     *
     * @param content The content for which authorisation is requested.
     * @return a MCDPGAuthProviderResponse indicating the status of the request.
     */
    suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse

    /**
     * Checks if current user has authorisation to view the content.
     *
     * A normal implementation of this function should check if the user
     * has authorisation to view this content and return the result.
     *
     * @param content The content for which authorisation is checked.
     * @return a MCDPGAuthProviderResponse indicating the status of the request.
     */
    suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse

    /**
     * A flow that can be used to determine if auth has changed.
     *
     * The implementation of this function should return a Flow that triggers when
     * authorisation changes.
     * The default implementation returns an empty flow.
     *
     * @return a flow that emits when the authorisation changes.
     */
    fun getAuthChangesFlow(): Flow<Unit>

    /**
     * Obtain a custom LiveSport authorisation view, if available.
     *
     * The default implementation returns null.
     *
     * @param content the content for which the live sport auth needed.
     * @return a view, or null when no custom view is available.
     */
    suspend fun getLiveSportAuthView(content: MCDPGLiveSportAuthContent): View?
}
