package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import network.NetworkApi;

import app.network2.SectionRecommendationApi;

public abstract class NoticeUseCaseProvider implements Injectable {
    public static SectionRecommendationApi createNoticeUseCase(DynamicConfigModule module, NetworkApi networkApi) {
        // Uses the DynamicConfigModule instance passed in to build the SectionRecommendationApi
        // over networkApi.
        return (SectionRecommendationApi) ProvisionChecks.requireProvided(module.provideSectionRecommendationApi(networkApi));
    }
}
