/*
 * Room table storing one integer amount per date string, keyed by date.
 */
package app.region.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ScreenInfoPerDayEntity")
data class ScreenInfoPerDayEntity(
    @PrimaryKey val date: String,
    val amount: Int
)
