package app.input

/** The kind of input in use: touch or keyboard. **/
@JvmInline
value class InputType internal constructor(val value: Int) {
    companion object {
        val touch = InputType(1)
        val keyboard = InputType(2)
    }

    /**
     * Values other than 1 and 2 print as "Error" rather than throwing.
     */
    override fun toString(): String {
        return when (this) {
            touch -> "Touch"
            keyboard -> "Keyboard"
            else -> "Error"
        }
    }
}
