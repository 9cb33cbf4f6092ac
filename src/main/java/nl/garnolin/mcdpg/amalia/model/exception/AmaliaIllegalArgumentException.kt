package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [IllegalArgumentException] thrown when preconditions are not met.
 */
class AmaliaIllegalArgumentException(message: String) : IllegalArgumentException(message)
