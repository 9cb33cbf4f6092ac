/*
 * Maps each profile menu settings entry to a navigation action without arguments. Every call
 * returns a new ActionOnlyNavDirections for that action id of the nav graph.
 */
package com.pritefen.profilemenu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pritefen.R

/** The profile menu's actions to the settings screens, as the nav graph names them. */
object SettingsFragmentDirections {
    fun actionToReadLaterScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_read_later_screen)

    fun actionToDarkModeScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_dark_mode_screen)

    fun actionToAppInfoScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_app_info_screen)

    fun actionToTermsOfUseFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_terms_of_use_fragment)
}
