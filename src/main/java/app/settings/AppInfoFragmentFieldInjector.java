/*
 * Static setters that assign dependencies straight into AppInfoFragment fields, so injection code
 * can set them from outside the fragment.
 */
package app.settings;

import app.auth.session.LoginSessionManager;

import com.pritefen.settings.AppInfoFragment;
import com.pellatix.temptationsdk.Temptation;

public abstract class AppInfoFragmentFieldInjector {

    /**
     * Assigns the session manager to authenticationService.
     */
    public static void setTrackingHelper(AppInfoFragment appInfoFragment, LoginSessionManager authenticationService) {
        appInfoFragment.authenticationService = authenticationService;
    }

    public static void setTemptation(AppInfoFragment appInfoFragment, Temptation temptation) {
        appInfoFragment.temptation = temptation;
    }

}
