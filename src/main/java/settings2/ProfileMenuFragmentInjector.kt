/*
 * Implementations receive the ProfileMenuFragment and set its fields; nothing is returned.
 */
package settings2

import com.pritefen.profilemenu.ProfileMenuFragment

/** Sets the profile menu's injected fields; the fragment's Hilt base calls it. */
interface ProfileMenuFragmentInjector {
    fun injectProfileMenuFragment(fragment: ProfileMenuFragment)
}
