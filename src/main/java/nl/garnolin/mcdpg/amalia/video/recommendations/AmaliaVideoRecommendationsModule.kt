package nl.garnolin.mcdpg.amalia.video.recommendations

import android.content.Context
import dependency.DependencyDefaults
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.recommendations.di.getVideoRecommendationsModules

class AmaliaVideoRecommendationsModule(
    internal val theme: MCDPGVideoRecommendationsTheme,
    internal val featureProvider: () -> Set<MCDPGVideoRecommendationsFeature> = { emptySet() },
) : AmaliaModule {
    // Nothing to set up at install time; the module only contributes dependencies and Koin
    // modules.
    override fun install(context: Context) = Unit

    override fun requiredDependencies() = DependencyDefaults.defaultDependencies()

    override fun provideKoinModules() = getVideoRecommendationsModules()
}
