/*
 * Wires the video recommendations feature into Koin. The feature module is looked up once from the
 * registry, and a new interaction tracker is built on each request. Each view model gets four
 * values from the caller plus the tracker, the feature module and the video repository from the
 * container.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository
import nl.garnolin.mcdpg.amalia.video.recommendations.AmaliaVideoRecommendationsModule
import nl.garnolin.mcdpg.amalia.video.recommendations.tracking.VideoRecommendationsInteractionTracker
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsViewModel
import org.koin.dsl.module

private val amaliaModule =
    module {
        single {
            // A null from the registry throws IllegalStateException when this is first resolved;
            // as a single, the found instance is then reused.
            get<AmaliaModuleRegistry>().get(AmaliaVideoRecommendationsModule::class) as AmaliaVideoRecommendationsModule?
                ?: error("No module registered for ${AmaliaVideoRecommendationsModule::class}")
        }
    }

private val trackingModule =
    module {
        factory { VideoRecommendationsInteractionTracker(get(), get()) }
    }

private val viewModelModule =
    module {
        // Parameters are destructured by position, so callers must pass userId, productionId,
        // adProperties and autoplayEnabled in exactly this order.
        @Suppress("DestructuringDeclarationWithTooManyEntries")
        factory { (
            userId: String?,
            productionId: String,
            adProperties: MCDPGAdTrackingProperties,
            autoplayEnabled: Boolean,
        ) ->
            VideoRecommendationsViewModel(
                adProperties = adProperties,
                autoplayEnabled = autoplayEnabled,
                interactionTracker = get(),
                module = get(),
                repository = get<AmaliaVideoRepository>(),
                productionId = productionId,
                userId = userId,
            )
        }
    }

internal val videoRecommendationsModules =
    listOf(
        amaliaModule,
        trackingModule,
        viewModelModule,
    )
