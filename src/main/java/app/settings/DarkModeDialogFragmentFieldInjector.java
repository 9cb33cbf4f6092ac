/*
 * Sets the session manager on a DarkModeDialogFragment's authenticationService field from outside
 * the class.
 */
package app.settings;

import app.auth.session.LoginSessionManager;

import com.pritefen.settings.DarkModeDialogFragment;

public abstract class DarkModeDialogFragmentFieldInjector {

    public static void setPreferenceHelper(DarkModeDialogFragment darkModeDialogFragment, LoginSessionManager authenticationService) {
        darkModeDialogFragment.authenticationService = authenticationService;
    }
}
