package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new instance of [GameListItemConverter] with its dependency obtained from [scope].
 *
 * The [params] parameter is unused.
 */
class GameListItemConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The scope must resolve an unqualified ImageConverter, which this chain supplies through
     * ImageConverterFactory.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each call builds a new converter around whatever ImageConverter instance the scope
        // returns for that lookup.
        return GameListItemConverter(
            scope.get<ImageConverter>(clazz = ImageConverter::class, qualifier = null, parameters = null)
        )
    }
}
