package app.di2;

import android.content.Context;

import com.pritefen.webview.CookieHelper;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class CookieHelperProvider implements Injectable {
    public static CookieHelper getCookieHelper(Context context) {
        // Returns AppModule's CookieHelper for the given context, checked before it is returned.
        return (CookieHelper) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideCookieHelper(context));
    }
}
