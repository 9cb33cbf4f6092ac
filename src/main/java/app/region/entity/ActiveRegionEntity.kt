package app.region.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 현재 local region 선택값
 */
@Entity(tableName = "active_region")
data class ActiveRegionEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val key: String,
    val name: String,
)
