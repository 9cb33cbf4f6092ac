/*
 * Provides composable building blocks for a settings screen: a tappable row with a chevron, a
 * titled section with a divider above caller content, a padded description paragraph, and a
 * notifications prompt with one primary button. All of them are stateless except observeAsState.
 * It turns a Lifecycle's events into Compose State by registering an observer inside a
 * DisposableEffect. LifecycleDisposable then removes that observer when the effect leaves
 * composition or its lifecycle key changes. Colors come from app color resources, and fonts come
 * from the fontFamily helper or BrandSpecificAttributes.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.R
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.Icon
import app.ui.components.IconType
import app.ui.components.SizeToken
import app.ui.util.fontFamily
import brand.BrandSpecificAttributes
import java.util.Locale

/**
 * Places the label and the chevron side by side from the start edge. The icon is vertically
 * centered in the row and gets 10dp of padding on each side.
 */
@Composable
fun NavigationItem(text: String, onClick: () -> Unit) {
    // The clickable modifier sits on the whole column, so the 14dp spacers above and below the row
    // are also part of the tap target.
    Column(
        modifier = Modifier.clickable { onClick() },
        content = {
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                content = {
                    Text(
                        text = text,
                        color = colorResource(R.color.what_i_call),
                        fontSize = 16.sp,
                        fontFamily = fontFamily("Roboto"),
                        lineHeight = 16.sp
                    )

                    Icon(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = 10.dp),
                        type = IconType.ChevronRight,
                        size = SizeToken.Small,
                        tint = colorResource(R.color.more_button),
                    )
                }
            )
            Spacer(modifier = Modifier.height(14.dp))
        }
    )
}

/**
 * Uppercases the title with Locale.ROOT so the result does not depend on the device locale's case
 * rules. A 14dp gap and a divider follow, and the caller's content goes directly below the divider
 * with no added spacing.
 */
@Composable
fun Preferences(
    title: String,
    content: @Composable () -> Unit
) {
    // The two padding calls stack: 20dp goes on the left and right, then a further 20dp goes below
    // the whole section.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                text = title.uppercase(Locale.ROOT),
                style = TextStyle(
                    color = colorResource(R.color.preferences_title),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily("Flama Semicondensed"),
                    lineHeight = 16.sp
                ),
            )
            Spacer(modifier = Modifier.height(14.dp))
            HorizontalDivider(
                color = colorResource(R.color.already_have_a_profile),
            )
            content()
        }
    )
}

// Holds the most recent lifecycle event, ON_ANY until the first one is received.
@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // Aliases the receiver because inside the DisposableEffect block this refers to the effect
    // scope rather than the lifecycle.
    val lifecycle = this
    // remember keeps one State instance across recompositions, so events written by the observer
    // persist and readers recompose when the value changes.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on lifecycle, so passing a different lifecycle disposes the old observer and registers
    // a new one.
    DisposableEffect(lifecycle) {
        // Only records the event; every event, ON_DESTROY included, is written into state.
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }
        // A lifecycle registry replays events up to its current state on addObserver, so the state
        // leaves ON_ANY right away for an already started lifecycle.
        lifecycle.addObserver(observer)
        // Ties unregistering to the effect's disposal, so the observer does not outlive this
        // composition.
        return@DisposableEffect LifecycleDisposable(
            lifecycle,
            observer,
        )
    }
    return state
}

/**
 * Renders a plain paragraph with 20dp padding on all four sides and 12sp text on a 14sp line
 * height, aligned to the start edge.
 */
@Composable
fun SettingsDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 20.dp
        ),
        style = TextStyle(
            color = colorResource(R.color.settings_description),
            fontSize = 12.sp,
            lineHeight = 14.sp,
            textAlign = TextAlign.Start,
        ),
    )
}

/**
 * Does nothing on click itself and only forwards onButtonClick to the full-width primary button
 * placed below the message text.
 */
@Composable
fun TurnOnNotificationsView(
    onButtonClick: () -> Unit
) {
    // The message font is built from BrandSpecificAttributes.getOutlineStyle() wrapped in a
    // FontFamily, not taken from the fontFamily helper used elsewhere in this file.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                text = stringResource(R.string.allow_test),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                style = TextStyle(
                    color = colorResource(R.color.more_button_pressed),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(BrandSpecificAttributes.getOutlineStyle()),
                    lineHeight = 17.sp,
                    textAlign = TextAlign.Start
                ),
            )

            Button(
                text = stringResource(R.string.action_settings),
                variant = ButtonVariant2.Primary,
                fullWidth = true,
                onClick = onButtonClick
            )
        }
    )
}
