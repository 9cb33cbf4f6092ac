/*
 * Sets the description of the first channel whose categoryId matches, but only when that
 * description is null or blank, so existing text is kept.
 */
package app.elvetor

import com.pritefen.push.Channels

internal fun setChannelDescription(
    channels: List<Channels>,
    categoryId: String,
    newDescription: String
) {
    setDescriptionIfEmpty(channels, categoryId, newDescription)
}

private fun setDescriptionIfEmpty(
    channels: List<Channels>,
    categoryId: String,
    newDescription: String
) {
    val existingItem = channels.firstOrNull { it.categoryId == categoryId }?.description
    if (existingItem.isNullOrBlank()) {
        // Finds the channel again; if none matches, the ?. skips the assignment.
        channels.firstOrNull { it.categoryId == categoryId }?.description = newDescription
    }
}
