/*
 * Always gives the app's site logo id and never returns null.
 */
package auth.viewmodel

import com.pritefen.R
import logo.LogoProvider

/**
 * The host's logo for the login SDK's screens.
 */
class OptInSource : LogoProvider {
    override fun logo(): Int? = R.drawable.app_site_logo
}
