/*
 * Connects Compose text fields to the platform autofill service, and maps field names and input
 * types to autofill types and keyboard options. The autofill modifier keeps one node per autofill
 * type and registers it in the autofill tree. It records the field's window bounds on each layout,
 * then requests or cancels autofill on focus changes once those bounds exist.
 */
package ads.banner.autofill

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.input.KeyboardType
import be.pellatix.advertising.banner.enrichments.models.InputType

object AutofillHelper {

    @Composable
    fun Modifier.autofill(autofillType: AutofillType, onFill: (String) -> Unit): Modifier {
        // This can be null; autofill?.run then makes focus changes do nothing.
        val autofill = LocalAutofill.current
        val autofillTree = LocalAutofillTree.current
        var isBoundingBoxSet by remember { mutableStateOf(false) }

        // The node is keyed only on autofillType, so it keeps the onFill given when it was created
        // for that type.
        val autofillNode = remember(autofillType) {
            AutofillNode(autofillTypes = listOf(autofillType), onFill = onFill)
        }

        // register the node with the autofill tree
        LaunchedEffect(autofillNode) { autofillTree += autofillNode }

        return this
            .onGloballyPositioned {
                // This runs on every layout pass, so the node's box follows the field as it moves
                // in the window.
                autofillNode.boundingBox = it.boundsInWindow()
                isBoundingBoxSet = true
            }
            .onFocusChanged { focusState ->
                autofill?.run {
                    // Focus changes before the first layout send nothing, because the node has no
                    // bounding box yet.
                    if (isBoundingBoxSet) {
                        if (focusState.isFocused) {
                            requestAutofillForNode(autofillNode)
                        } else {
                            // Losing focus cancels any pending autofill for this field.
                            cancelAutofillForNode(autofillNode)
                        }
                    }
                }
            }
    }

    fun fromFieldName(fieldName: String): AutofillType? {
        // The match is exact and case-sensitive, so "Email" or an unknown name returns null.
        return when (fieldName) {
            "name" -> AutofillType.PersonFullName
            "email" -> AutofillType.EmailAddress
            "phoneNumber" -> AutofillType.PhoneNumber
            "address" -> AutofillType.PostalAddress
            "city" -> AutofillType.AddressLocality
            "postalCode" -> AutofillType.PostalCode
            else -> null
        }
    }

    fun keyboardOptionsFor(type: InputType): KeyboardOptions {
        // The when has no else branch, so it must cover every InputType value; NAME and TEXT both
        // get the text keyboard.
        return when (type) {
            InputType.EMAIL -> KeyboardOptions(keyboardType = KeyboardType.Email)
            InputType.PHONE -> KeyboardOptions(keyboardType = KeyboardType.Phone)
            InputType.NAME -> KeyboardOptions(keyboardType = KeyboardType.Text)
            InputType.AGE -> KeyboardOptions(keyboardType = KeyboardType.Number)
            InputType.TEXT -> KeyboardOptions(keyboardType = KeyboardType.Text)
        }
    }
}
