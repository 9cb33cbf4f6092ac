/*
 * Wraps a single Preferences DataStore whose file is resolved in the app's datastore directory on
 * first use. data emits the stored preferences and emits again after every edit. edit runs the
 * transform as one atomic read-modify-write.
 */
package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow

/**
 * Asynchronous key/value store of the SDK: one Preferences DataStore file shared by its features
 * (one-time flags, feedback counters, ad settings, track preferences ...).
 */
public class AmaliaCacheDataStore(context: Context) {

    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        // The name matches AmaliaCache's SharedPreferences name, but DataStore keeps its own file,
        // so the two stores never share data.
        context.preferencesDataStoreFile(DATA_STORE_NAME)
    }

    public val data: Flow<Preferences>
        get() = dataStore.data

    public suspend fun edit(transform: suspend (MutablePreferences) -> Unit) {
        dataStore.edit(transform)
    }

    private companion object {
        const val DATA_STORE_NAME = "amalia_cache"
    }
}
