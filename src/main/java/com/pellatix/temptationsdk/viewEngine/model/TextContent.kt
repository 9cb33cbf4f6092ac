/*
 * Content implementation holding a single text string, serialized by TextContentJsonAdapter.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class TextContent(val text: String) : Content
