/*
 * Constructs a DynamicBundleConverter with a GameListItemConverter resolved from the scope, and
 * the params argument is unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DynamicBundleConverterFactory : Function2<Scope, ParametersHolder, DynamicBundleConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): DynamicBundleConverter {
        // This sits at the bottom of the touch point chain: DynamicTouchPointConverter needs this
        // converter, and DynamicTouchPointsConverter needs that one.
        return DynamicBundleConverter(
            gameListItemConverter = factory.get(clazz = GameListItemConverter::class, qualifier = null, parameters = null)
        )
    }
}
