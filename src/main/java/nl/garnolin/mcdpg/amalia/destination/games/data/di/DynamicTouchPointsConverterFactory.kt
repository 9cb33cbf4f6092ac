/*
 * Constructs a DynamicTouchPointsConverter from a single DynamicTouchPointConverter looked up in
 * the scope, and the params holder is ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DynamicTouchPointsConverterFactory : Function2<Scope, ParametersHolder, DynamicTouchPointsConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): DynamicTouchPointsConverter {
        return DynamicTouchPointsConverter(
            dynamicTouchPointConverter = factory.get(clazz = DynamicTouchPointConverter::class, qualifier = null, parameters = null)
        )
    }
}
