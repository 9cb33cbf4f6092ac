package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new instance of [GamePublicationResultConverter] with its dependency obtained from [scope].
 *
 * The [params] parameter is unused.
 */
class GamePublicationResultConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Requires an unqualified GameStatusDataConverter in the scope; if that definition is missing,
     * resolution throws when this factory runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The status converter is looked up on every invocation, so its own definition decides
        // whether the instance is shared.
        return GamePublicationResultConverter(
            scope.get<GameStatusDataConverter>(clazz = GameStatusDataConverter::class, qualifier = null, parameters = null)
        )
    }
}
