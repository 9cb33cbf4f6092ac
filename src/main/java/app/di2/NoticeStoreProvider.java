/*
 * Builds ConfigService2 from a Context, a coroutine dispatcher, the ConfigResolver and the login
 * session manager.
 */
package app.di2;

import android.content.Context;

import com.pritefen.dynamicconfig.ConfigResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import section.recommendation.ConfigService2;

import app.auth.session.LoginSessionManager;

public abstract class NoticeStoreProvider implements Factory {
    public static ConfigService2 createNoticeStore(
            DynamicConfigModule module,
            Context context,
            CoroutineDispatcher dispatcher,
            ConfigResolver configResolver,
            LoginSessionManager loginSessionManager) {
        // The DynamicConfigModule instance is passed in rather than reached through INSTANCE, so
        // the caller decides which module is used; the other four arguments go through in order,
        // and a null result throws.
        return (ConfigService2) Preconditions.checkNotNullFromProvides(
                module.provideConfigService(context, dispatcher, configResolver, loginSessionManager));
    }
}
