/*
 * Assigns the session manager to a DarkModeFragment's authenticationService field from outside the
 * class.
 */
package app.settings;

import app.auth.session.LoginSessionManager;

import com.pritefen.settings.DarkModeFragment;

public abstract class DarkModeFragmentFieldInjector {

    public static void setPreferenceHelper(DarkModeFragment darkModeFragment, LoginSessionManager authenticationService) {
        darkModeFragment.authenticationService = authenticationService;
    }
}
