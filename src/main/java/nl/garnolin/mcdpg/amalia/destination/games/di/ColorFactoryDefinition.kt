package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import android.content.Context
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

/** Injection definition for the color factory. */
internal class ColorFactoryDefinition : Lambda<ColorFactory>(2), (a_2, Vi.a_2) -> ColorFactory {

    /**
     * Resolves the Context from the scope rather than holding one, so the factory gets whatever
     * Context that scope was given; parameters is ignored.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): ColorFactory {
        val context: Context = scope.b(Context::class, null, null)
        return ColorFactory(context)
    }
}
