/*
 * An article component of type PICTURE that holds one nullable Picture and the id it overrides
 * from ArticleComponent.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonClass
import analytics.ArticleComponentType

@JsonClass(generateAdapter = true)
data class PictureComponent(
    val picture: Picture?,
    override val id: String?
) : ArticleComponent(
    actionType = ArticleComponentType.PICTURE
)
