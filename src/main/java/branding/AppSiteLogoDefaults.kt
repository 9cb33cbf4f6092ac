/*
 * Holds only two drawable ids; choosing light or dark is up to the caller.
 */
package branding

import com.pritefen.R

/**
 * The app logos the login SDK shows when the host supplies none, for light and dark appearance.
 */
object AppSiteLogoDefaults {
    val LIGHT: Int = R.drawable.app_site_logo
    val DARK: Int = R.drawable.app_site_logo_dark
}
