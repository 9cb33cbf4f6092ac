package feedback.event

/** A custom variable the app set: its key and value. */
data class CustomVariable(val key: String, val value: Any)
