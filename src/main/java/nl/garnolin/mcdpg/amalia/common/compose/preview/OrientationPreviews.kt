/*
 * Declares an annotation class with no parameters and no meta-annotations.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

annotation class OrientationPreviews
