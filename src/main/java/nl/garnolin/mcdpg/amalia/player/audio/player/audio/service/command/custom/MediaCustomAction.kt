/*
 * Lists the custom session actions by the string id carried in a session command. fromId returns
 * null for an id it does not know.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom

@Suppress("EnumEntryName")
internal enum class MediaCustomAction(
    val id: String,
) {
    Forward("forward"),
    Rewind("rewind"),
    Speed("speed"),
    ;

    companion object {

        val all = entries.toTypedArray()

        fun fromId(id: String) = all.firstOrNull { it.id == id }
    }
}
