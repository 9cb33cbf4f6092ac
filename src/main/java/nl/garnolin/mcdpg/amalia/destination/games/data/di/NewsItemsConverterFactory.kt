/*
 * Constructs a NewsItemsConverter around an ImageConverter resolved from the scope by class with
 * no qualifier, and call-site parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NewsItemsConverterFactory : Function2<Scope, ParametersHolder, NewsItemsConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): NewsItemsConverter {
        return NewsItemsConverter(
            imageConverter = factory.get(clazz = ImageConverter::class, qualifier = null, parameters = null)
        )
    }
}
