/*
 * Room table keeping the last clicked version as an integer for each string id.
 */
package app.region.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NavBarNotificationHistoryEntity")
data class NavBarNotificationHistoryEntity(
    @PrimaryKey val id: String,
    var lastClickedVersion: Int,
)
