/*
 * Gson-mapped response carrying a list of sections and a list of highlighted navigation entries;
 * @Keep stops shrinkers from removing or renaming it.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionSelectionResponse(
	@SerializedName("sections")
	val sections: List<RegionSelectItem>,
	@SerializedName("highlighted")
	val highlighted: List<RegionNavigation>
)
