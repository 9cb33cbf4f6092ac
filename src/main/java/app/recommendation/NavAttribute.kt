/*
 * Plain data record whose @Keep annotation stops code shrinking from removing or renaming it.
 */
package app.recommendation

import androidx.annotation.Keep

@Keep
data class NavAttribute(
    val id: String?,
    val trackingEvents: List<Any?>?,
    val externalUrl: String?,
    val lanviTecNavigationIdsList: List<Any?> = emptyList(),
)
