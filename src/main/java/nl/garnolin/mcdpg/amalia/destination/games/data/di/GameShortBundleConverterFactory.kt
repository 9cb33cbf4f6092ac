package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new instance of [GameShortBundleConverter] with its dependency obtained from [scope].
 *
 * The [params] parameter is unused.
 */
class GameShortBundleConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The GameListItemConverter must be registered without a qualifier; otherwise this lookup
     * fails when the factory runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Uses the same unqualified GameListItemConverter lookup as the full bundle factory, so
        // both converters share one item mapping.
        return GameShortBundleConverter(
            scope.get<GameListItemConverter>(GameListItemConverter::class, null, null)
        )
    }
}
