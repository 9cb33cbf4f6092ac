/*
 * Builds the Retrofit service implementations the app uses for its backend endpoints. Every getter
 * asks the shared ApiClientFactory.instance for a Retrofit built from an ApiConfig, then creates
 * the requested interface from it. The object keeps no state of its own, so each call goes back to
 * the factory. Getters differ only in which builder they call, createRetrofit or
 * createMoshiRetrofit, and in the config. All but one use DefaultApiConfig, which sends the
 * A/B-test header when a flag value exists, with a timeout of 1000, 5000 or 10000 ms.
 */
package app.network.api

import app.article.ArticleApi
import app.article.CommentsApi
import app.content.SectionsApi
import app.dossier.DossierApi
import app.evnotix.EvnoTixApi
import app.network2.ApiClientFactory
import app.network2.CrossPromotionApi
import app.network2.GameApi
import app.network2.SelriTiaApi
import app.network2.PollApi
import app.network2.ProfileMenuApi
import app.network2.RegionPromotionApi
import app.network2.RegionSelectionApi
import app.network2.SectionRecommendationApi
import app.network2.SectionsMenuApi
import app.network2.VideoPlaylistApi
import app.elvetor.PushApi
import app.bralavio.NewsReportApi
import app.settings.TermsOfUseApi
import app.theme.ThemeApi
import config.ConfigApi
import readlater.ReadLaterApi
import search.SearchApi
import tagpush.TagPushService

/**
 * Each getter returns a new result of create(); nothing here stores an earlier service for reuse.
 */
internal object NetworkApi {

    /**
     * Menu, terms, profile, search, theme, push, tag-push and news-report services all use
     * createRetrofit with a 10000 ms timeout, ten times the 1000 ms default.
     */
    fun getSectionsMenuService(): SectionsMenuApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(SectionsMenuApi::class.java)

    /**
     * Takes the default 1000 ms timeout, as does every getter that passes no timeoutMillis.
     */
    fun getCommentsService(): CommentsApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(CommentsApi::class.java)

    /**
     * The only getter built from CustomUrlConfig: it targets its own base URL, sends no headers at
     * all, not even the A/B-test one, and keeps the 1000 ms default timeout.
     */
    fun getConfigService(): ConfigApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.CustomUrlConfig(baseUrl = "https://config.newsapp.example/config/app/prod/"))
            .create(ConfigApi::class.java)

    fun getEvnoTixService(): EvnoTixApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(EvnoTixApi::class.java)

    fun getSectionRecommendationService(): SectionRecommendationApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(SectionRecommendationApi::class.java)

    fun getCrossPromotionService(): CrossPromotionApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(CrossPromotionApi::class.java)

    fun getDossierService(): DossierApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(DossierApi::class.java)

    /**
     * 5000 ms, between the default and the 10000 ms used elsewhere.
     */
    fun getArticleService(): ArticleApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 5000))
            .create(ArticleApi::class.java)

    fun getTermsOfUseService(): TermsOfUseApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(TermsOfUseApi::class.java)

    fun getProfileMenuService(): ProfileMenuApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(ProfileMenuApi::class.java)

    fun getSearchService(): SearchApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(SearchApi::class.java)

    /**
     * Read-later and sections pair the 10000 ms timeout with createMoshiRetrofit, unlike the other
     * 10000 ms getters.
     */
    fun getReadLaterService(): ReadLaterApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(ReadLaterApi::class.java)

    fun getRegionPromotionService(): RegionPromotionApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(RegionPromotionApi::class.java)

    /**
     * Same 5000 ms timeout as the article service, but built through createRetrofit.
     */
    fun getSelriTiaService(): SelriTiaApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 5000))
            .create(SelriTiaApi::class.java)

    fun getRegionSelectionService(): RegionSelectionApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(RegionSelectionApi::class.java)

    fun getThemeService(): ThemeApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(ThemeApi::class.java)

    fun getSectionsService(): SectionsApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(SectionsApi::class.java)

    /**
     * Returns PushApi from the elvetor package, so the getter name and the interface name differ.
     */
    fun getElveTorService(): PushApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(PushApi::class.java)

    fun getVideoPlaylistService(): VideoPlaylistApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(VideoPlaylistApi::class.java)

    fun getTagPushService(): TagPushService =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(TagPushService::class.java)

    fun getNewsReportService(): NewsReportApi =
        ApiClientFactory.instance
            .createRetrofit(ApiConfig.DefaultApiConfig(timeoutMillis = 10000))
            .create(NewsReportApi::class.java)

    /**
     * Built with createMoshiRetrofit, the default 1000 ms timeout and the base URL from
     * DefaultApiConfig.
     */
    fun getGameService(): GameApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(GameApi::class.java)

    fun getVoteService(voteUrl: String): PollApi =
        ApiClientFactory.instance
            .createMoshiRetrofit(ApiConfig.DefaultApiConfig())
            .create(PollApi::class.java)
}
