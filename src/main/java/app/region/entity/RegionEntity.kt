package app.region.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 지역탭 > 지역선택 페이지에서 선택한 지역 리스트
 */
@Entity("region")
data class RegionEntity(
    @PrimaryKey
    val key: String,
    val name: String,
    val highlighted: Boolean = false
)
