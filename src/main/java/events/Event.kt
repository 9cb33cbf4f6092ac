package events

import java.io.Serializable

/** An event the app sends, known by its name. */
data class Event(val name: String) : Serializable
