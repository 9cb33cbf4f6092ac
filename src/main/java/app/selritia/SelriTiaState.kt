/*
 * Tells the live blog view which filter switch to show, tabs or a toggle.
 */
package app.selritia

/** Kind of selritia: a plain live blog, or one about a football match. */
enum class SelriTiaState {
    NORMAL,
    FOOTBALL,
}
