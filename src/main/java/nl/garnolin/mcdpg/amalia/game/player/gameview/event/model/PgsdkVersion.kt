package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

/**
 * Version of the PGSDK, either a known version number or unknown.
 */
public sealed interface PgsdkVersion {
    public object Unknown : PgsdkVersion

    /**
     * The number is kept as a string and is never parsed.
     */
    public data class Version(public val number: String) : PgsdkVersion
}
