/*
 * Static member-injection helper that stores a LoginSessionManager in the authenticationService
 * field of a ReadLaterRequestLoginFragment, assigning whatever value is passed, including null.
 */
package readlater;

import com.pritefen.readlater.articles.ReadLaterRequestLoginFragment;

import app.auth.session.LoginSessionManager;

public abstract class ReadLaterInjectionHelper {

    /**
     * Sets the fragment's session manager field.
     */
    public static void bindFragmentDependency(
            ReadLaterRequestLoginFragment fragment,
            LoginSessionManager entryPoint) {
        fragment.authenticationService = entryPoint;
    }
}
