/*
 * Lead form field kinds, decoded from the enrichment payload by their constant names.
 */
package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable

/**
 * Kind of value a lead form input asks for; picks the keyboard shown for the field.
 */
@Serializable
enum class InputType {
    TEXT,
    NAME,
    EMAIL,
    PHONE,
    AGE,
}
