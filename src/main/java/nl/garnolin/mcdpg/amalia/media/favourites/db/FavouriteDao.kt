/*
 * Room queries over the Favourites table: a Flow of one type's rows, plus suspending upsert and
 * delete by id and type.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

@Dao
internal interface FavouriteDao {

    @Query("SELECT * FROM ${FavouriteEntity.Table.name} WHERE favouriteType LIKE :type")
    fun getAllByType(type: FavouriteType): Flow<List<FavouriteEntity>>

    /**
     * REPLACE overwrites any row with the same id, whatever its type, because id alone is the
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: FavouriteEntity)

    @Query("DELETE FROM ${FavouriteEntity.Table.name} WHERE id LIKE :id AND favouriteType LIKE :type")
    suspend fun delete(id: String, type: FavouriteType)
}
