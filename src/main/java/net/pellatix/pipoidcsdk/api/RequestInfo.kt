/*
 * Describes how a request is made: either non-interactive, which never has an appearance, or
 * interactive, which has one; both variants may carry additional query parameters.
 */
package net.pellatix.pipoidcsdk.api

import java.util.HashMap

import kotlinx.serialization.Serializable

import net.pellatix.pipoidcsdk.ui.Appearance

@Serializable
sealed class RequestInfo : java.io.Serializable {
    abstract val additionalQueryParameters: HashMap<String, String>?
    abstract val appearance: Appearance?

    data class NonInteractive(
        override val additionalQueryParameters: HashMap<String, String>? = null
    ) : RequestInfo() {
        //appearance doesn't make sense for non interactive
        override val appearance: Appearance? = null
    }

    /**
     * Neither field has a default here, so both must be passed, though either may be null.
     */
    data class Interactive(
        override val appearance: Appearance?,
        override val additionalQueryParameters: HashMap<String, String>?
    ) : RequestInfo()
}
