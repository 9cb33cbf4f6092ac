/*
 * Constructs a DynamicTouchPointConverter whose only dependency, a DynamicBundleConverter, is
 * resolved from the scope by class without a qualifier, and call-site parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DynamicTouchPointConverterFactory : Function2<Scope, ParametersHolder, DynamicTouchPointConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): DynamicTouchPointConverter {
        return DynamicTouchPointConverter(
            dynamicBundleConverter = factory.get(clazz = DynamicBundleConverter::class, qualifier = null, parameters = null)
        )
    }
}
