/*
 * Pairs a URL with a title, serializable by both kotlinx and Java.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class ShareInfo(val url: String, val title: String) : java.io.Serializable
