/*
 * Returns the CookieHelper that the app module makes from a Context; Dagger's provides check turns
 * a null result into a NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.pritefen.webview.CookieHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CookieHelperProvider implements Factory {
    public static CookieHelper getCookieHelper(Context context) {
        return (CookieHelper) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCookieHelper(context));
    }
}
