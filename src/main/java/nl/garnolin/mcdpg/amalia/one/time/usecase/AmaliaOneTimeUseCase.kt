/*
 * Keeps one boolean per OneTimeKey in the cache DataStore, stored under the key's name. A missing
 * entry reads as false, meaning not yet shown. Reads map the store's data Flow, and writes run
 * inside edit.
 */
package nl.garnolin.mcdpg.amalia.one.time.usecase

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeFlag
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeKey
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

public class AmaliaOneTimeUseCase internal constructor(private val cacheDataStore: AmaliaCacheDataStore) {

    public fun canShow(key: OneTimeKey): Flow<Boolean> = cacheDataStore.data.map { preferences: Preferences ->
        val booleanPreferencesKey = booleanPreferencesKey(key.name)
        // Inverted: missing or false gives true (may show), true gives false.
        !(preferences[booleanPreferencesKey] ?: false)
    }

    public fun getFlags(): Flow<List<OneTimeFlag>> = cacheDataStore.data.map { preferences: Preferences ->
        OneTimeKey.entries.map { key ->
            val booleanPreferencesKey = booleanPreferencesKey(key.name)
            // Lists every entry in declaration order, including keys never written, which report
            // false.
            OneTimeFlag(key, preferences[booleanPreferencesKey] ?: false)
        }
    }

    public suspend fun setShown(key: OneTimeKey) {
        cacheDataStore.edit { preferences: MutablePreferences ->
            val booleanPreferencesKey: Preferences.Key<Boolean> = booleanPreferencesKey(key.name)
            preferences[booleanPreferencesKey] = true
        }
    }

    public suspend fun update(key: OneTimeKey, value: Boolean) {
        cacheDataStore.edit { preferences: MutablePreferences ->
            val booleanPreferencesKey: Preferences.Key<Boolean> = booleanPreferencesKey(key.name)
            // Unlike setShown, this can write false, which makes canShow emit true again for that
            // key.
            preferences[booleanPreferencesKey] = value
        }
    }
}
