package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [IllegalStateException] thrown when preconditions are not met.
 */
class AmaliaIllegalStateException(message: String) : IllegalStateException(message)
