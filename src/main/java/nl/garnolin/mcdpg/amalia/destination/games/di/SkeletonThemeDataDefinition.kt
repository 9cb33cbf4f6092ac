/*
 * Gives the Koin container a definition for the skeleton theme data factory, which needs nothing
 * from the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData

/** Injection definition for the theme data of the `Skeleton` components */
internal class SkeletonThemeDataDefinition :
    Lambda<SkeletonThemeData.Factory>(2), (Scope, ParametersHolder) -> SkeletonThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SkeletonThemeData.Factory {
        // No lookups are made, so this definition cannot fail on a missing binding.
        return SkeletonThemeData.Factory()
    }
}
