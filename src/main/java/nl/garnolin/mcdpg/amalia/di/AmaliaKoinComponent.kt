package nl.garnolin.mcdpg.amalia.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Accesses Amalia modules and context.
 */
public interface AmaliaKoinComponent : KoinComponent {

    /**
     * The [Koin] instance whose scope and definitions to resolve the dependencies from.
     *
     * @return The [Koin] instance associated with this component.
     */
    override fun getKoin(): Koin = AmaliaKoinApplicationProvider.require().koin
}
