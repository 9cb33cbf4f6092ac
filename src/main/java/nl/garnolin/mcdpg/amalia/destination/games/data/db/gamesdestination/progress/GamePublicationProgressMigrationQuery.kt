/*
 * Holds the SQL that creates the progress table when the database moves to version 2.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

internal object GamePublicationProgressMigrationQuery {

    /**
     * Columns, NOT NULL constraints and the composite key must match
     * GamePublicationProgressEntity, because Room checks the migrated table against the entity;
     * only rank may be null, and IF NOT EXISTS skips an existing table.
     */
    val createTableQueryV2: String = """
        CREATE TABLE IF NOT EXISTS `${GamePublicationProgressEntity.Table.name}` (
            `${GamePublicationProgressEntity.Col.gamePublicationId}` TEXT NOT NULL,
            `${GamePublicationProgressEntity.Col.gameId}` TEXT NOT NULL,
            `${GamePublicationProgressEntity.Col.gameVariantId}` TEXT NOT NULL,
            `${GamePublicationProgressEntity.Col.createdAt}` INTEGER NOT NULL,
            `${GamePublicationProgressEntity.Col.unit}` TEXT NOT NULL,
            `${GamePublicationProgressEntity.Col.rank}` TEXT,
            `${GamePublicationProgressEntity.Col.value}` TEXT NOT NULL,
            PRIMARY KEY(`${GamePublicationProgressEntity.Col.gamePublicationId}`, `${GamePublicationProgressEntity.Col.createdAt}`)
        )
    """.trimIndent()
}
