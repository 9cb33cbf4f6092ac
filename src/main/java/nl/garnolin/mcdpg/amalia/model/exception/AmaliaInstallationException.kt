package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Thrown by Amalia libraries to indicate improper installation.
 */
class AmaliaInstallationException(message: String) : IllegalStateException(message)
