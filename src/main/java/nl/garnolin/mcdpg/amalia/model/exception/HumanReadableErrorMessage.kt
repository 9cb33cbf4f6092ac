package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Every field but exception may be null, and errorCode is kept apart from exception.errorCode.
 */
data class HumanReadableErrorMessage(
    val exception: AmaliaException,
    val errorCode: Int? = null,
    val displayNumber: String? = null,
    val title: String? = null,
    val message: String? = null,
    val buttonLabel: String? = null
)
