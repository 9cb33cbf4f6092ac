/*
 * Memberless annotation; DevicePreviews carries it with three sibling annotations.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

annotation class TabletLandscapePreview
