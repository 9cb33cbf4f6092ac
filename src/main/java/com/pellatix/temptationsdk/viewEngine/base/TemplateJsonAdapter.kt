/*
 * Converts between the flat TemplateApiResponse shape and the Template subtypes for Moshi. Reading
 * picks NativeTemplate or HtmlTemplate by which payload field is set, and writing fills only the
 * field that matches the subtype.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.api.TemplateApiResponse
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.Template
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Custom template json adapter that handles mapping from a generic template response to
 * the appropriate type of template, depending on what is available in the response.
 *
 */
class TemplateJsonAdapter {

    @FromJson
    fun fromJson(templateResponse: TemplateApiResponse): Template {
        return when {
            // json is checked first, so a response carrying both json and html becomes a
            // NativeTemplate and its html is dropped; a response with neither throws, which fails
            // the parse.
            templateResponse.json != null -> NativeTemplate(
                id = templateResponse.id,
                position = templateResponse.position,
                scrollable = templateResponse.scrollable,
                json = templateResponse.json,
            )
            templateResponse.html != null -> HtmlTemplate(
                id = templateResponse.id,
                position = templateResponse.position,
                scrollable = templateResponse.scrollable,
                html = templateResponse.html,
            )
            else -> throw Exception("Template response does not contain json or html.")
        }
    }

    @ToJson
    fun toJson(template: Template): TemplateApiResponse {
        // The safe casts leave the other subtype's field null, so the written response carries
        // exactly one of html or json for these two subtypes.
        return TemplateApiResponse(
            id = template.id,
            position = template.position,
            html = (template as? HtmlTemplate)?.html,
            json = (template as? NativeTemplate)?.json,
            scrollable = template.scrollable,
        )
    }
}
