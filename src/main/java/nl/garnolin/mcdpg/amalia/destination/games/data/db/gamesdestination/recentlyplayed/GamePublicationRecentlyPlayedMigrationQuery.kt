/*
 * Holds the SQL that creates the recently played table in a schema migration.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

internal object GamePublicationRecentlyPlayedMigrationQuery {

    /**
     * Names, types and the composite key must match the entity or Room's schema check fails; IF
     * NOT EXISTS lets it run on an existing table.
     */
    val createTableQueryV3 = """
        CREATE TABLE IF NOT EXISTS `GamePublicationRecentlyPlayed` (
            `gamePublicationId` TEXT NOT NULL,
            `gameId` TEXT NOT NULL,
            `gameVariantId` TEXT NOT NULL,
            `dayId` TEXT NOT NULL,
            `createdAt` INTEGER NOT NULL,
            PRIMARY KEY(`gamePublicationId`, `createdAt`)
        )
    """.trimIndent()
}
