/*
 * Assembles the RecommendationRequestBuilder from a Context, a coroutine dispatcher, the
 * ConfigResolver and the login session manager through the recommendation service module.
 */
package app.di2;

import android.content.Context;

import com.pritefen.dynamicconfig.ConfigResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import app.article.recommendation.RecommendationRequestBuilder;

import app.auth.session.LoginSessionManager;

public abstract class DynamicConfigLoaderProvider implements Factory {
    public static RecommendationRequestBuilder createDynamicConfigLoader(
            Context context,
            CoroutineDispatcher dispatcher,
            ConfigResolver configResolver,
            LoginSessionManager loginSessionManager) {
        // The arguments follow the module method's order: context, dispatcher, resolver, session
        // manager. DynamicConfigProvider supplies the resolver and EventBusProvider supplies the
        // session manager; a null result throws.
        return (RecommendationRequestBuilder) Preconditions.checkNotNullFromProvides(
                RecommendationServiceModule.INSTANCE.provideRecommendationRequestBuilder(
                        context, dispatcher, configResolver, loginSessionManager));
    }
}
