/*
 * Element types that a layout may declare, from containers to text, images and checkboxes.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class Kind {
    verticalContainer, text, button, multiStyleText, image, horizontalContainer, checkbox, radioButton
}
