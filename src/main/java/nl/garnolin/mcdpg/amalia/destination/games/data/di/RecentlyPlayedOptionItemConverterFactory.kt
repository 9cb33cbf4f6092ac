/*
 * Constructs a RecentlyPlayedOptionItemConverter with an ImageConverter looked up in the scope
 * without a qualifier or parameters, and the params holder is unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RecentlyPlayedOptionItemConverterFactory : Function2<Scope, ParametersHolder, RecentlyPlayedOptionItemConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): RecentlyPlayedOptionItemConverter {
        return RecentlyPlayedOptionItemConverter(
            imageConverter = factory.get(clazz = ImageConverter::class, qualifier = null, parameters = null)
        )
    }
}
