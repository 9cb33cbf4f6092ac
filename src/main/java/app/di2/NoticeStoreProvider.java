package app.di2;

import android.content.Context;

import com.pritefen.dynamicconfig.ConfigResolver;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import section.recommendation.ConfigService2;

import app.auth.session.LoginSessionManager;

public abstract class NoticeStoreProvider implements Injectable {
    public static ConfigService2 createNoticeStore(
            DynamicConfigModule module,
            Context context,
            CoroutineDispatcher dispatcher,
            ConfigResolver configResolver,
            LoginSessionManager loginSessionManager) {
        // Despite the method name, this returns a ConfigService2; the four arguments go to
        // provideConfigService in order, and requireProvided checks the result.
        return (ConfigService2) ProvisionChecks.requireProvided(
                module.provideConfigService(context, dispatcher, configResolver, loginSessionManager));
    }
}
