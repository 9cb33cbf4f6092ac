/*
 * Dimension limits that cap the recommendation grid at four items.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

internal object VideoRecommendationGridDefaults {
    const val COLUMN_COUNT = 2
    const val ROW_COUNT = 2
}
