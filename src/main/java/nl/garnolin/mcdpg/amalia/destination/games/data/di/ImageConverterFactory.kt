package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new instance of [ImageConverter].
 *
 * Both the [scope] and [params] parameters are unused.
 */
class ImageConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Returns Any to match the Koin definition type; callers rely on the registered class, not on
     * this signature, for the real type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // A new converter is returned on every call; no instance is cached by this factory.
        return ImageConverter()
    }
}
