package app.filter

import java.io.Serializable

/** A status that holds [value] under [key]. */
data class KeyedStatus(val key: String, val value: Any) : Serializable
