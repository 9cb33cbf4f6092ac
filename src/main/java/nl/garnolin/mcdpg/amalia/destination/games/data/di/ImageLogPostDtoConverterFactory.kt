/*
 * Returns a new ImageLogPostDtoConverter from its no-argument constructor, leaving both the scope
 * and the params holder unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ImageLogPostDtoConverterFactory : Function2<Scope, ParametersHolder, ImageLogPostDtoConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): ImageLogPostDtoConverter {
        return ImageLogPostDtoConverter()
    }
}
