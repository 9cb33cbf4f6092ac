/*
 * Renders a lead-form checkbox that reads its checked value from LeadformState and writes changes
 * back to it under fieldName. Its colour is the model's border colour, or the onError border
 * colour when the FieldValidator reports errors for this field's validation id.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color as AdColor
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import leadform.LeadformState
import validation.FieldValidator

internal class LeadformCheckboxViewModel(
  private val nativeAdModel: NativeAdModel.LeadformCheckbox,
  private val leadformState: LeadformState,
  private val fieldValidator: FieldValidator,
  private var checked: Boolean,
  private val fieldName: String,
  private val testTag: String
) : NativeAdComposable() {

  @Composable
  private fun checkBoxColors(color: AdColor): CheckboxColors {
    // Both checked and unchecked states get the same colour.
    return CheckboxDefaults.colors(
      checkedColor = buildColor(color),
      uncheckedColor = buildColor(color)
    )
  }

  @Composable
  override fun ComposedView(modifier: Modifier) {
    // Fetched once and kept by remember, so later changes to checked or fieldName do not fetch the
    // state again.
    val checkedState = remember {
      leadformState.getCheckboxState(fieldName, checked)
    }
    // The error map is also taken only once, on first composition.
    val validationErrorMap = remember { fieldValidator.errors() }

    val density = LocalDensity.current
    val cornerRadiusPx =
      with(density) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
    val errorBorderColor = nativeAdModel.onError?.borderColor
    // False when the model has no validation id, when the map has no entry for it, or when that
    // entry is empty.
    val hasError = nativeAdModel.validation?.id?.let {
      validationErrorMap[it]?.isNotEmpty()
    } ?: false
    // With an error but no onError border colour, the normal borderColor is still used.
    val borderModifier =
      (if (hasError) errorBorderColor else null) ?: nativeAdModel.borderColor

    // The new value goes only to leadformState; the box shows checkedState.value, and this code
    // never writes the checked field.
    Checkbox(
      modifier = modifier
        .padding(
          start = nativeAdModel.padding.left.dp,
          top = nativeAdModel.padding.top.dp,
          end = nativeAdModel.padding.right.dp,
          bottom = nativeAdModel.padding.bottom.dp
        )
        .clip(RoundedCornerShape(cornerRadiusPx))
        .testTag(testTag),
      checked = checkedState.value,
      colors = checkBoxColors(borderModifier),
      onCheckedChange = { leadformState.updateCheckbox(fieldName, it) }
    )
  }
}
