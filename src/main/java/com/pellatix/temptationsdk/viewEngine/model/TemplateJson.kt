/*
 * Top-level template model holding named style classes, the root view, event maps and optional
 * metadata.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemplateJson(
    var styleClasses: Map<String, TStyleClass>,
    var rootView: TView,
    var events: Array<Map<String, Any>>,
    var metaData: MetaData?
)
