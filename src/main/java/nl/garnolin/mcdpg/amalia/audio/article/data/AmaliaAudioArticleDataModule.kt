/*
 * Registers the audio article data layer as an AmaliaModule. Installing it does no Context work.
 * It declares that it depends on the network module, and it contributes its bindings through the
 * audioArticleDataModules Koin list.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data

import kotlin.reflect.KClass
import org.koin.core.module.Module
import android.content.Context
import nl.garnolin.mcdpg.amalia.audio.article.data.di.audioArticleDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule

public object AmaliaAudioArticleDataModule : AmaliaModule {
    /**
     * There is no setup at install time. This module contributes only the Koin modules returned
     * below.
     */
    override fun install(context: Context) {
    }

    override fun requiredDependencies(): Set<KClass<*>> {
        // The article API client is built on the network module.
        return setOf(AmaliaNetworkModule::class)
    }

    override fun provideKoinModules(): List<Module> {
        return audioArticleDataModules
    }
}
