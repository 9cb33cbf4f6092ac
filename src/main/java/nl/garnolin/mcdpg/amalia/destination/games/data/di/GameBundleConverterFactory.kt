package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new instance of [GameBundleConverter] with its dependency obtained from [scope].
 *
 * The [params] parameter is unused.
 */
class GameBundleConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Resolves its dependency on each call, so the scope must already hold a GameListItemConverter
     * definition or this throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Null qualifier and parameters mean the default unqualified GameListItemConverter
        // definition is the one used.
        return GameBundleConverter(
            scope.get<GameListItemConverter>(GameListItemConverter::class, null, null)
        )
    }
}
