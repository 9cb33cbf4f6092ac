/*
 * Builds a RemoteConfigRequest from the publisher ids given at construction. It adds values read
 * on each call: the app package name, the SDK version from the build config wrapper and the
 * integration profile id.
 */
package criteo

import android.content.Context
import com.criteo.publisher.model.RemoteConfigRequest
import util.BuildConfigWrapper
import adapters.IntegrationRegistry

open class RemoteConfigRequestFactory(
    private val context: Context,
    private val criteoPublisherId: String,
    private val secondaryId: String?,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val integrationRegistry: IntegrationRegistry
) {
    open fun createRemoteConfigRequest(): RemoteConfigRequest = RemoteConfigRequest(
        criteoPublisherId,
        secondaryId,
        context.packageName,
        buildConfigWrapper.sdkVersion,
        integrationRegistry.profileId
    )
}
