/*
 * Holds a decoded templates response (a reduced flag, tracking data, an array of templates and an
 * auth string) as a Parcelable value that can be turned into a Result through Mappable.
 * mapToResult wraps a fresh instance built from the same four fields in Success when isValid
 * holds. hashCode hashes the array by content. toString prints only the array size and its first
 * element, not every template.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcelable

import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TemplatesResponseRaw(

    val reduced: Boolean,

    val tracking: Tracking,

    val templates: Array<Template>,

    val auth: String

) : Mappable<TemplatesResponseRaw>, Parcelable {

    /**
     * Builds a new instance from the current fields rather than returning this, and gives Failure
     * only when isValid is false.
     */
    override fun mapToResult(): Result<TemplatesResponseRaw> =
        if (isValid()) Success(TemplatesResponseRaw(reduced, tracking, templates, auth))
        else Failure(Exception("no such case"))

    override fun toString(): String {
        // Only the count is shown, so a large templates array does not flood the output.
        val amount = templates.size
        // firstOrNull() yields null when templates is empty, so toString prints null for the first
        // template.
        val firstTemplate = templates.firstOrNull()
        return "Reduced = $reduced, \n" +
                "Tracking = $tracking\n" +
                "Templates.size = $amount\n-------\nFIRST TEMPLATE CONTENT:\n " +
                "$firstTemplate\n-------\n" +
                "Auth = $auth"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplatesResponseRaw) return false

        if (reduced != other.reduced) return false
        if (tracking != other.tracking) return false
        if (templates != other.templates) return false
        if (auth != other.auth) return false

        return true
    }

    /**
     * Combines the fields with the usual 31-multiplier scheme. For example, with reduced true the
     * seed is 1, and the next step gives 31 * 1 + tracking.hashCode().
     */
    override fun hashCode(): Int {
        var result = if (reduced) 1 else 0
        result = 31 * result + tracking.hashCode()
        // contentHashCode hashes the Template elements, so two separate arrays with equal elements
        // give the same value.
        result = 31 * result + templates.contentHashCode()
        result = 31 * result + auth.hashCode()
        return result
    }

    override fun isValid(): Boolean {
        return true
    }
}
