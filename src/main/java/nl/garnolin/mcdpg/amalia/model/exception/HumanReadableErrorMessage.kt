package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Every field but cause may be null, and errorCode is kept apart from cause.errorCode.
 */
data class HumanReadableErrorMessage(
    val cause: AmaliaException,
    val errorCode: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null
)
