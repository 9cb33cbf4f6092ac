/*
 * Sealed base type that DrawableItem extends as one variant.
 */
package app.drawable

sealed class DrawableModel
