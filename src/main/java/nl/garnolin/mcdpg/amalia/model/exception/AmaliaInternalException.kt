package nl.garnolin.mcdpg.amalia.model.exception

/**
 * [AmaliaException] for when an error in Amalia internals occur,
 * such as when an illegal state is detected.
 */
class AmaliaInternalException : AmaliaException(
    "AmaliaInternalException",
    AmaliaException.ERROR_CODE_AMALIA_INTERNAL,
    true
)
