package com.dallania.module.network.model

import serialization.FieldName
import androidx.annotation.Keep

/**
 * isFollowed has no field name and a default, so it stays false until set locally after parsing.
 */
@Keep
data class TagPushTag(
    @FieldName("tagId")
    val tagId: String,
    @FieldName("name")
    val name: String?,
    @FieldName("description")
    val description: String?,
    @FieldName("highlighted")
    val highlighted: Boolean = false,
    var isFollowed: Boolean = false
)
