package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

/**
 * Caches the user's choice whether to get asked to report when stuck in a game.
 */
public class GameStuckReportRequestDataStore(private val cacheDataStore: AmaliaCacheDataStore) {

    /**
     * Renaming this key drops every stored opt-out, since the old value is no longer read.
     */
    private val key: Preferences.Key<Boolean> = booleanPreferencesKey(name = "mcdpg_games_destination_game_stuck_report_request")

    /**
     * A missing key reads as true, so users are asked by default until they opt out; only a stored
     * false disables the request.
     */
    val shouldRequest: Flow<Boolean> = cacheDataStore.data.map { preferences -> preferences[key] != false }

    /**
     * Update the opt-in for asking the user to report when stuck.
     *
     * @param shouldRequest Whether the user should be asked to report when stuck.
     */
    public suspend fun update(shouldRequest: Boolean): Unit = cacheDataStore.edit { preferences ->
        preferences[key] = shouldRequest
    }
}
