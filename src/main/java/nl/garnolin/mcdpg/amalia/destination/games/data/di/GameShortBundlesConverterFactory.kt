package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new instance of [GameShortBundlesConverter] with its dependency obtained from [scope].
 *
 * The [params] parameter is unused.
 */
class GameShortBundlesConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Depends on GameShortBundleConverter, which in turn needs GameListItemConverter, so both must
     * be resolvable in this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Null qualifier selects the default GameShortBundleConverter definition; a qualified
        // registration alone would not satisfy this lookup.
        return GameShortBundlesConverter(
            scope.get<GameShortBundleConverter>(GameShortBundleConverter::class, null, null)
        )
    }
}
