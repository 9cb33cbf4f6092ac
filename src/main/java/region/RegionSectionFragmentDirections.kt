/*
 * Static factory for the region feed's navigation directions; the private constructor leaves only
 * the companion methods.
 */
package region

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pritefen.R

/** The navigation actions of the region feed, as the nav graph names them. */
class RegionSectionFragmentDirections private constructor() {
    companion object {
        /**
         * The direction carries no arguments.
         */
        fun actionRegionTabToOnBoardingRegion(): NavDirections =
            ActionOnlyNavDirections(R.id.action_regionTab_to_onBoardingRegion)
    }
}
