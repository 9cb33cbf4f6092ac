package com.pellatix.temptationsdk.data.model

/**
 * Preferred templates for Advertisement builder for HTML or native ads.
 */
public enum class PreferredTemplateType(public val apiValue: String) {
    /**
     * apiValue is the lowercase string sent to the API, separate from the enum constant's own
     * name.
     */
    NATIVE("native"),
    HTML("html")
}
