package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

/**
 * Base exception class for exceptions related to responses from the Amalia BFF API.
 * This sealed class represents all possible exceptions that can be thrown when
 * interacting with the API and provides a consistent way to handle different error scenarios.
 *
 * @property message A descriptive error message explaining the exception.
 */
internal sealed class AmaliaBffResponseException(message: String) : Exception(message)
