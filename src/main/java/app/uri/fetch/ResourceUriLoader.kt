package app.uri.fetch

import android.content.ContentResolver
import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.net.Uri
import request.ScoreCardsMapper

class ResourceUriLoader : UriLoader<Uri, Uri> {
    override fun load(data: Uri, options: ScoreCardsMapper): Uri? {
        val uri = data
        if (!uri.isResourceUri) {
            return null
        }
        val authority = uri.authority.orEmpty()
        val packageContext = options.context
        // Looks up the resources of the package named in the authority; the package manager throws
        // if no such package is installed.
        val packageResources = packageContext.packageManager.getResourcesForApplication(authority)
        val pathSegments = uri.pathSegments
        val type = pathSegments[0]
        // The two path segments are the resource type and the resource name.
        val resId = packageResources.getIdentifier(pathSegments[1], type, authority)
        // getIdentifier returns 0 when no resource of that type and name exists, and that case
        // throws instead of returning a URI.
        if (resId != 0) {
            return Uri.parse("$SCHEME_ANDROID_RESOURCE://$authority/$resId")
        } else {
            throw IllegalStateException("Invalid android.resource URI: $uri")
        }
    }

    private val Uri.isResourceUri: Boolean
        get() {
            // Requiring exactly two path segments keeps the indexes 0 and 1 used in load within
            // bounds.
            return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                    !authority.isNullOrBlank() &&
                    pathSegments.size == 2
        }
}
