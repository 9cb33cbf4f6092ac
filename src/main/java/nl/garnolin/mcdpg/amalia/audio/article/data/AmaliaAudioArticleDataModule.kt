package nl.garnolin.mcdpg.amalia.audio.article.data

import optin.OptInSource
import dependency.ModuleDependency
import injection.ModuleDeclaration
import android.content.Context
import nl.garnolin.mcdpg.amalia.audio.article.data.di.audioArticleDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object AmaliaAudioArticleDataModule : AmaliaModule {
    /**
     * Deliberately empty: this module needs no setup with the Context at install time.
     */
    override fun install(context: Context) {
    }

    override fun requiredDependencies(): Set<ModuleDependency> {
        // Dependencies come from the shared OptInSource instance rather than a list declared by
        // this module.
        return OptInSource.instance.dependencies()
    }

    override fun provideKoinModules(): List<ModuleDeclaration> {
        return audioArticleDataModules
    }
}
