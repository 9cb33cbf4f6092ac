/*
 * Renders one lead-form text field in Compose and keeps it in step with the shared form state. The
 * field's starting text is read from leadformState under fieldName, and edits are written back to
 * the same key. Padding, border, corner shape and colours come from the ad model. Border and text
 * colours switch to the model's onError variants while the validator reports a non-empty error for
 * the model's validation id. Typing and autofill both go through small handlers that first replace
 * the local TextFieldValue and then call updateField, so the form state gets the same text the
 * field shows.
 */
package ad.banner.viewmodel

import ads.banner.autofill.AutofillHelper
import validation.FieldValidator
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import leadform.LeadformState

/**
 * fieldName is the key for both the initial read from leadformState and every later updateField
 * call; placeholder is only shown as hint text inside the field.
 */
internal class LeadformInputViewModel(
    private val nativeAdModel: NativeAdModel.LeadformInput,
    private val leadformState: LeadformState,
    private val fieldValidator: FieldValidator,
    private var placeholder: String,
    private val fieldName: String,
    private val testTag: String,
) : NativeAdComposable() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Keyed on nothing, so the text is taken from leadformState only once, when this
        // composable enters composition; later edits are held here and pushed outward rather than
        // read back.
        val state = remember {
            mutableStateOf(TextFieldValue(leadformState.stateFor(fieldName).value))
        }
        // The error map is fetched once and kept across recompositions; errorValue below is
        // re-derived from it on every recomposition.
        val errorMap = remember { fieldValidator.errors() }
        // The model radius is cut to whole dp and then turned into pixels for RoundedCornerShape;
        // for example, 8.7 becomes 8 dp, which is 16 px at density 2.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // This is true only when the model has a validation id and the map holds a non-empty entry
        // for it; a missing id or a missing entry both give false.
        val errorValue =
            nativeAdModel.validation?.id?.let { errorMap[it]?.isNotEmpty() } ?: false
        // The base colour is used when there is no error or when onError has no border colour set;
        // the text colour below follows the same rule.
        val borderColor =
            (if (errorValue) nativeAdModel.onError?.borderColor else null)
                ?: nativeAdModel.borderColor
        val textColor =
            (if (errorValue) nativeAdModel.onError?.color else null)
                ?: nativeAdModel.textColor

        // Rebuilt only when inputType changes; ImeAction.Next makes the keyboard action move focus
        // on instead of finishing the input.
        val keyboardOptionsState = remember(nativeAdModel.inputType) {
            AutofillHelper.keyboardOptionsFor(nativeAdModel.inputType)
                .copy(imeAction = ImeAction.Next)
        }

        // A null result means the field gets no autofill modifier.
        val autofillType = remember(nativeAdModel.autocompleteTypeAndroidOrFieldName) {
            AutofillHelper.fromFieldName(nativeAdModel.autocompleteTypeAndroidOrFieldName)
        }

        val value = state.value
        val baseModifier = modifier
            .padding(
                start = nativeAdModel.padding.left.dp,
                top = nativeAdModel.padding.top.dp,
                end = nativeAdModel.padding.right.dp,
                bottom = nativeAdModel.padding.bottom.dp
            )
            .border(
                width = nativeAdModel.borderWidth.dp,
                color = borderColor.asColor(),
                shape = RoundedCornerShape(cornerRadius)
            )
            .clip(RoundedCornerShape(cornerRadius))
            .padding(
                start = nativeAdModel.innerPadding.left.dp,
                top = nativeAdModel.innerPadding.top.dp,
                end = nativeAdModel.innerPadding.right.dp,
                bottom = nativeAdModel.innerPadding.bottom.dp
            )

        // Autofilled text goes through onInputValueChanged, so leadformState is updated just as it
        // is when the user types.
        val autofillModifier = if (autofillType != null) {
            with(AutofillHelper) {
                Modifier.autofill(autofillType = autofillType, onFill = {
                    onInputValueChanged(state, it)
                })
            }
        } else {
            Modifier
        }

        // The styled base comes first, then autofill, then the test tag, so autofill and the tag
        // both apply to the padded and clipped area.
        val leadformInputModifier = baseModifier
            .then(autofillModifier)
            .testTag(testTag)

        TextField(
            value = value,
            onValueChange = { newValue -> onTextFieldChanged(state, newValue) },
            modifier = leadformInputModifier,
            placeholder = { Text(text = placeholder) },
            keyboardOptions = keyboardOptionsState,
            maxLines = nativeAdModel.lineCount,
            minLines = nativeAdModel.lineCount,
            colors = TextFieldDefaults.colors(
                focusedTextColor = textColor.asColor(),
                unfocusedTextColor = textColor.asColor(),
                focusedSupportingTextColor = textColor.asColor(),
                unfocusedSupportingTextColor = textColor.asColor(),
                focusedLabelColor = textColor.asColor(),
                unfocusedLabelColor = textColor.asColor(),
                focusedPlaceholderColor = textColor.asColor(),
                unfocusedPlaceholderColor = textColor.asColor(),
                focusedContainerColor = nativeAdModel.backgroundColor.asColor(),
                unfocusedContainerColor = nativeAdModel.backgroundColor.asColor(),
                focusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                unfocusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                disabledIndicatorColor = androidx.compose.ui.graphics.Color.Transparent
            )
        )
    }

    /**
     * Autofill supplies plain text, so a new TextFieldValue is built with the cursor at the end;
     * for "abc" that is TextRange(3).
     */
    private fun onInputValueChanged(
        state: MutableState<TextFieldValue>,
        it: String
    ) {
        state.value = TextFieldValue(it, TextRange(it.length))
        leadformState.updateField(
            fieldName = fieldName,
            state.value.text
        )
    }

    private fun onTextFieldChanged(
        state: MutableState<TextFieldValue>,
        it: TextFieldValue
    ) {
        // The TextField's own value is stored as it is, so the user's selection and composing
        // region are kept.
        state.value = it
        leadformState.updateField(
            fieldName = fieldName,
            it.text
        )
    }
}
