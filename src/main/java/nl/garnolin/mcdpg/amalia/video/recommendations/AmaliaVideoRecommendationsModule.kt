/*
 * Declares video recommendations as an Amalia module that holds its theme and feature provider. It
 * needs the video UI, video data and tracking modules, and it supplies its Koin bindings from
 * videoRecommendationsModules.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations

import android.content.Context
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.recommendations.di.videoRecommendationsModules

/**
 * featureProvider is a function, so the enabled features are read each time it is invoked. By
 * default no features are enabled.
 */
class AmaliaVideoRecommendationsModule(
    internal val theme: MCDPGVideoRecommendationsTheme,
    internal val featureProvider: () -> Set<MCDPGVideoRecommendationsFeature> = { emptySet() },
) : AmaliaModule {
    override fun install(context: Context) = Unit

    override fun requiredDependencies() = setOf(
        AmaliaVideoUiModule::class,
        AmaliaVideoDataModule::class,
        AmaliaTrackingModule::class,
    )

    override fun provideKoinModules() = videoRecommendationsModules
}
