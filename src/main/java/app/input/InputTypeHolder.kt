/*
 * Keeps the current input type in Compose state, so reads of value follow each setInputType call.
 */
package app.input

import androidx.compose.runtime.mutableStateOf
import callbacks.Function1

class InputTypeHolder(inputType: InputType, private val owner: Function1) : InputTypeSource {
    private val state = mutableStateOf(inputType)

    override val value: Int get() = state.value.value

    fun setInputType(value: Int) {
        state.value = InputType(value)
    }
}
