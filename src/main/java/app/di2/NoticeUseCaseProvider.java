/*
 * Creates the SectionRecommendationApi from the shared NetworkApi by calling the
 * DynamicConfigModule instance passed in; GenericStoreProvider consumes the result, and a null
 * result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.api.NetworkApi;

import app.network2.SectionRecommendationApi;

public abstract class NoticeUseCaseProvider implements Factory {
    public static SectionRecommendationApi createNoticeUseCase(DynamicConfigModule module, NetworkApi networkApi) {
        return (SectionRecommendationApi) Preconditions.checkNotNullFromProvides(module.provideSectionRecommendationApi(networkApi));
    }
}
