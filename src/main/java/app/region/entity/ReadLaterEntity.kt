/*
 * Room row marking an article id as saved; Java sees the read flag as isHasBeenRead.
 */
package app.region.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "read_later")
data class ReadLaterEntity(
    @PrimaryKey val articleId: String,
    @get:JvmName("isHasBeenRead") val hasBeenRead: Boolean,
)
