package bralavio

import a0.Z0_2
import a0.a1_2
import a0.h1_2
import a0.j0_2
import a0.t0_2

import android.net.Uri

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.v0_2
import androidx.compose.ui.unit.dp

import picker.ImagePickerContract

import f1.a_2 as ColorResources
import f1.h_2 as StringResources

import app.ui.components.Button
import app.ui.components.ButtonVariant2

import g.c_2

import q1.r_2
import q1.y

/**
 * The label ends with a required or optional hint chosen by isRequired; this function only
 * displays the hint and does no validation of the value.
 */
@Composable
public fun EmailComponent(
    email: String,
    isRequired: Boolean,
    onValueChange: (String) -> Unit?,
) {
    // The focus handle may be null, in which case the ?. call in the keyboard action does nothing
    // and pressing the key leaves focus where it is.
    val focusManager = v0_2.s().current
    val hint = if (isRequired) StringResources.a(R.string.required) else StringResources.a(R.string.optional)
    t0_2.a(
        value = email,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { h1_2.b(text = "${StringResources.a(R.string.email)} $hint") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = y.b.c(),
            imeAction = r_2.b.d(),
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager?.b() },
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
    val focusManager = v0_2.s().current
    val hint = if (isRequired) StringResources.a(R.string.required) else StringResources.a(R.string.optional)
    t0_2.a(
        value = location,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { h1_2.b(text = "${StringResources.a(R.string.location)} $hint") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = y.b.h(),
            imeAction = r_2.b.d(),
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager?.b() },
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
    val focusManager = v0_2.s().current
    val hint = if (isRequired) StringResources.a(R.string.required) else StringResources.a(R.string.optional)
    t0_2.a(
        value = name,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { h1_2.b(text = "${StringResources.a(R.string.name)} $hint") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = y.b.h(),
            imeAction = r_2.b.d(),
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager?.b() },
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
    val focusManager = v0_2.s().current
    val hint = if (isRequired) StringResources.a(R.string.required) else StringResources.a(R.string.optional)
    // Unlike the other fields, this one uses a different imeAction and handles onDone instead of
    // onNext. Keep the action type and the callback paired, or the key press will not reach the
    // handler.
    t0_2.a(
        value = phone,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { h1_2.b(text = "${StringResources.a(R.string.phone_number)} $hint") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = y.b.g(),
            imeAction = r_2.b.b(),
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager?.b() },
        ),
        singleLine = true,
        colors = getEditTextColors(),
    )
}

@Composable
private fun getEditTextColors(): Z0_2 {
    // The same brand color is used for the focused label, the cursor and the focused border, so
    // every field here shares one focus style. Changing it here changes all of them.
    return a1_2.j(
        focusedLabelColor = brand.getBrandColor(j0_2.a.a()),
        cursorColor = brand.getBrandColor(j0_2.a.a()),
        focusedBorderColor = brand.getBrandColor(j0_2.a.a()),
        unfocusedBorderColor = ColorResources.a(R.color.lvl1_color_input_text_unselected),
    )
}

@Composable
public fun ChoosePhotoComponent(
    onAddMediaPressed: () -> Unit?,
    onImagesSelected: (List<Uri>) -> Unit?,
) {
    // The launcher is created during composition, not inside onClick, so the button can start it.
    // Each result list is passed to onImagesSelected unchanged.
    val photoPickerLauncher = c_2.a(
            contract = ImagePickerContract(),
            onResult = {
                onImagesSelected(it)
            },
        )

    Button(
        text = StringResources.a(R.string.add_photos_and_videos),
        editTextStyle = ButtonVariant2.Secondary,
        fullWidth = true,
        onClick = {
            onAddMediaPressed()
            photoPickerLauncher.b("image/*")
        },
    )
}

@Composable
public fun ContentComponent(
    description: String,
    onValueChange: (String) -> Unit?,
) {
    // This field has no required or optional hint and does not set singleLine, unlike the others.
    // Its fixed 150.dp height is what gives it room for longer text.
    val focusManager = v0_2.s().current
    t0_2.a(
        value = description,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .height(150.dp)
            .fillMaxWidth(),
        label = { h1_2.b(text = StringResources.a(R.string.description)) },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = y.b.h(),
            imeAction = r_2.b.d(),
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager?.b() },
        ),
        colors = getEditTextColors(),
    )
}
