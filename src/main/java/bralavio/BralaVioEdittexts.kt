/*
 * Provides the Compose form inputs for a listing-style entry: single-line email, location, name
 * and phone fields, a fixed-height description field, and a button that opens the system image
 * picker. Every text field is controlled: the caller passes the current string in and gets each
 * edit back through onValueChange, so the caller owns the state and must feed the new value back
 * or typing has no visible effect. All fields share one colour scheme from getEditTextColors, and
 * each keyboard action only hides the soft keyboard.
 */
package bralavio

import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults

import android.net.Uri

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents as ImagePickerContract

import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import app.ui.components.Button
import app.ui.components.ButtonVariant2

import androidx.activity.compose.rememberLauncherForActivityResult

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

@Composable
public fun EmailComponent(
    email: String,
    isRequired: Boolean,
    onValueChange: (String) -> Unit?,
) {
    // Despite the name, this is the software keyboard controller, not a focus manager; it can be
    // null when no controller is available, hence the safe calls below.
    val focusManager = LocalSoftwareKeyboardController.current
    // The label is the field name, a space, then the required or optional text, so with isRequired
    // false it reads as the email string followed by " " and the optional string.
    val hint = if (isRequired) stringResource(R.string.required) else stringResource(R.string.optional)
    // The callback's Unit? result is discarded; only the side effect of passing the new text
    // upward matters.
    OutlinedTextField(
        value = email,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "${stringResource(R.string.email)} $hint") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager?.hide() },
        ),
        singleLine = true,
        colors = getEditTextColors(),
    )
}

@Composable
public fun LocationComponent(
    location: String,
    isRequired: Boolean,
    onValueChange: (String) -> Unit?,
) {
    // Nullable keyboard controller, used only to hide the keyboard.
    val focusManager = LocalSoftwareKeyboardController.current
    val hint = if (isRequired) stringResource(R.string.required) else stringResource(R.string.optional)
    OutlinedTextField(
        value = location,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "${stringResource(R.string.location)} $hint") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager?.hide() },
        ),
        singleLine = true,
        colors = getEditTextColors(),
    )
}

@Composable
public fun NameComponent(
    name: String,
    isRequired: Boolean,
    onValueChange: (String) -> Unit?,
) {
    // Nullable keyboard controller, used only to hide the keyboard.
    val focusManager = LocalSoftwareKeyboardController.current
    val hint = if (isRequired) stringResource(R.string.required) else stringResource(R.string.optional)
    OutlinedTextField(
        value = name,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "${stringResource(R.string.name)} $hint") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager?.hide() },
        ),
        singleLine = true,
        colors = getEditTextColors(),
    )
}

@Composable
public fun PhoneNumberComponent(
    phone: String,
    isRequired: Boolean,
    onValueChange: (String) -> Unit?,
) {
    // Nullable keyboard controller, used only to hide the keyboard.
    val focusManager = LocalSoftwareKeyboardController.current
    val hint = if (isRequired) stringResource(R.string.required) else stringResource(R.string.optional)
    // The phone field uses the phone keypad and a Done action instead of Next; pressing Done hides
    // the keyboard.
    OutlinedTextField(
        value = phone,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "${stringResource(R.string.phone_number)} $hint") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager?.hide() },
        ),
        singleLine = true,
        colors = getEditTextColors(),
    )
}

/**
 * Composable because it reads MaterialTheme.colors and a colour resource, so it can only be called
 * from composition.
 */
@Composable
private fun getEditTextColors(): TextFieldColors {
    // The brand colour is applied to the focused label, cursor and focused border, and the
    // resource colour to the unfocused border; every other colour keeps the outlined-field
    // default.
    return TextFieldDefaults.outlinedTextFieldColors(
        focusedLabelColor = theme.getBrandColor(MaterialTheme.colors),
        cursorColor = theme.getBrandColor(MaterialTheme.colors),
        focusedBorderColor = theme.getBrandColor(MaterialTheme.colors),
        unfocusedBorderColor = colorResource(R.color.lvl1_color_input_text_unselected),
    )
}

/**
 * Callers get two hooks: one fired on tap, before the picker opens, and one with the chosen image
 * URIs.
 */
@Composable
public fun ChoosePhotoComponent(
    onAddMediaPressed: () -> Unit?,
    onImagesSelected: (List<Uri>) -> Unit?,
) {
    // GetMultipleContents returns an empty list when the user cancels, so onImagesSelected can
    // receive an empty list and should handle it.
    val photoPickerLauncher = rememberLauncherForActivityResult(
            contract = ImagePickerContract(),
            onResult = {
                onImagesSelected(it)
            },
        )

    Button(
        text = stringResource(R.string.add_photos_and_videos),
        variant = ButtonVariant2.Secondary,
        fullWidth = true,
        onClick = {
            onAddMediaPressed()
            photoPickerLauncher.launch("image/*")
        },
    )
}

@Composable
public fun ContentComponent(
    description: String,
    onValueChange: (String) -> Unit?,
) {
    // Nullable keyboard controller, used only to hide the keyboard.
    val focusManager = LocalSoftwareKeyboardController.current
    // Unlike the other fields, this one is not singleLine, has a fixed 150dp height and shows no
    // required or optional hint, so text wraps over several lines inside that height.
    OutlinedTextField(
        value = description,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .height(150.dp)
            .fillMaxWidth(),
        label = { Text(text = stringResource(R.string.description)) },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager?.hide() },
        ),
        colors = getEditTextColors(),
    )
}
