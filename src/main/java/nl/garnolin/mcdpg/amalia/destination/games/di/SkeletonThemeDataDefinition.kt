package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData

/** Injection definition for the theme data of the `Skeleton` components */
internal class SkeletonThemeDataDefinition :
    Lambda<SkeletonThemeData.Factory>(2), (a_2, Vi.a_2) -> SkeletonThemeData.Factory {

    /**
     * Needs nothing from the scope or parameters, so every call builds a new factory with no
     * dependencies.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): SkeletonThemeData.Factory {
        return SkeletonThemeData.Factory()
    }
}
