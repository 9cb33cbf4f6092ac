/*
 * Navigation callback for a promotion block. It writes the clicked item's position within the
 * block into each of the item's tracking events, then forwards the updated attribute to news
 * navigation. The block must be a RegionPromotionTeaser, or the cast throws.
 */
package app.section

import app.recommendation.NavAttribute
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.TeaserBlock
import com.zenvafen.core.model.data.TrackingEvents
import com.zenvafen.core.model.data.Value

class PromotionTrackingUpdater(
    private val block: TeaserBlock,
    private val sectionViewModel: SectionViewModel
) : (NavAttribute) -> Unit {

    override fun invoke(navAttr: NavAttribute) {
        val promotionTeaser = block as RegionPromotionTeaser
        val position = promotionTeaser.getPositionOf(navAttr.id.orEmpty())
        // Only TrackingEvents entries pass the filter. A null event list stays null, and an event
        // whose value is null keeps a null value, so no position is set on it.
        val updatedEvents = navAttr.trackingEvents?.filterIsInstance<TrackingEvents>()?.map { event ->
            val updatedValue = event.value?.copy(position = position)
            event.copy(value = updatedValue)
        }
        sectionViewModel.showNewsNavigation(navAttr.copy(trackingEvents = updatedEvents))
    }
}
