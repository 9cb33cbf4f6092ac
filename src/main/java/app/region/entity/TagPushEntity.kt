/*
 * Room row pairing a urn with a namespace; a null id lets Room assign one.
 */
package app.region.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("tag_push")
data class TagPushEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    val urn: String,
    val namespace: String
)
