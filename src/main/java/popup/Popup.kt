/*
 * Shows a multi-step popup card from a PopupFlow, one step at a time. Popup holds the current step
 * index in remembered state and passes that step, its position and a click callback to
 * PopupStepComposable. PopupStepComposable draws the title with a close icon, the description, an
 * image, a page counter and an action button. The button moves to the next step, and on the last
 * step it calls onCloseClicked instead. The close icon calls onCloseClicked at once from any step.
 */
package popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.Icon
import app.ui.components.IconType
import app.ui.components.SizeToken
import app.ui.util.fontFamily
import app.ui.util.fontWeight
import settings.DisplaySettings

@Composable
fun Popup(flow: PopupFlow, onCloseClicked: () -> Unit) {
	// Starts at the first step; remember keeps the index across recompositions of this composable.
	val currentStepIndex = remember { mutableIntStateOf(0) }
	// flow.steps must hold at least one step, because index 0 is read directly.
	val currentStep = flow.steps[currentStepIndex.intValue]

	// Keyed on onCloseClicked and flow, so a new callback or flow gives a new lambda. The lambda
	// reads the state object when it runs, so it sees the latest index rather than one captured
	// when it was created.
	val onClick: () -> Unit = remember(onCloseClicked, flow) {
		{
			// With three steps, a click at index 0 or 1 moves forward. At index 2, getOrNull(3) is
			// null, so the click closes the popup.
			if (flow.steps.getOrNull(currentStepIndex.intValue + 1) != null) currentStepIndex.intValue++ else onCloseClicked()
		}
	}

	PopupStepComposable(currentStep, currentStepIndex.intValue, flow.steps.size, onCloseClicked, onClick)
}

@Composable
private fun PopupStepComposable(step: PopupStep, currentStepIndex: Int, totalSteps: Int, onCloseClicked: () -> Unit, onClick: () -> Unit) {
	// The border is 2 dp when thick borders are enabled and 1 dp otherwise. The setting is read at
	// composition.
	val borderThickness = (if (DisplaySettings.useThickBorders()) 2 else 1).dp
	val shape = RoundedCornerShape(8.dp)

	// Modifier order matters here. The first 16 dp padding is a margin outside the background and
	// border, the second pads the content inside them, and widthIn caps the content at 400 dp.
	Column(
		modifier = Modifier
			.padding(16.dp)
			.background(colorResource(R.color.ui_popup_background), shape)
			.border(borderThickness, colorResource(R.color.ui_popup_border), shape)
			.padding(16.dp)
			.widthIn(max = 400.dp),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
			Text(
				text = stringResource(step.titleResId),
				modifier = Modifier
					.padding(end = 4.dp)
					.weight(1f),
				style = TextStyle(
					fontSize = 16.sp,
					lineHeight = 20.sp,
					color = colorResource(R.color.ui_popup_content),
					textAlign = TextAlign.Start,
					fontFamily = fontFamily("Flama Semicondensed"),
					fontWeight = FontWeight.Bold
				)
			)
			Icon(modifier = Modifier.clickable { onCloseClicked() }, type = IconType.XMark, size = SizeToken.XSmall, tint = colorResource(R.color.ui_popup_content))
		}
		Spacer(Modifier.height(10.dp))
		Text(
			text = stringResource(step.descriptionResId),
			style = TextStyle(
				fontSize = 16.sp,
				lineHeight = 24.sp,
				color = colorResource(R.color.ui_popup_content),
				textAlign = TextAlign.Start
			)
		)
		Spacer(Modifier.height(10.dp))
		// The image fills the width and scales its height to match. A null contentDescription
		// leaves it out of accessibility.
		Image(painter = painterResource(step.imageResId), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
		Spacer(Modifier.height(10.dp))
		Row(modifier = Modifier.align(Alignment.End), verticalAlignment = Alignment.CenterVertically) {
			Text(
				text = stringResource(R.string.ui_popup_page, (currentStepIndex + 1), (totalSteps)),
				style = TextStyle(
					fontSize = 14.sp,
					lineHeight = 17.sp,
					color = colorResource(R.color.ui_popup_page_indicator),
					textAlign = TextAlign.Start,
					fontFamily = fontFamily("Roboto"),
					fontWeight = fontWeight("Normal")
				)
			)
			Spacer(Modifier.width(10.dp))
			// The label comes from the step, while the action is the shared onClick that either
			// advances or closes.
			Button(text = stringResource(step.buttonResId), variant = ButtonVariant2.Primary, onClick = { onClick() })
		}
	}
}
