/*
 * Lists the menu entry kinds, each paired with its string value.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
enum class SectionsMenuType(val value: String) {

    SIMPLE("simple"),
    CONTAINER("container");
}
