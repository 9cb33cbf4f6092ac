package app.filter

import java.io.Serializable

/** A status known by its name. */
data class NamedStatus(val name: String) : Serializable
