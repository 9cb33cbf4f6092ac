/*
 * Shows a settings section where the user picks one DarkMode entry from a list of radio rows, with
 * a heading above and an explanatory message below. The screen keeps its own selected mode in
 * remembered Compose state, seeded from activeMode. Each tap on a row or its radio button updates
 * that state and reports the new mode to the caller through onDarkModeSelected. The caller decides
 * what to do with the choice, such as saving or applying it.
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
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.NightMode as DarkMode
import app.ui.components.Divider

/**
 * activeMode only seeds the initial selection, and onDarkModeSelected is called once for each
 * change to a different mode.
 */
@Composable
fun DarkModeScreen(
    activeMode: DarkMode,
    onDarkModeSelected: (DarkMode) -> Unit
) {
    // remember has no keys, so later recompositions with a new activeMode do not reset the
    // selection. The local value wins until this composable leaves the composition.
    var selectedMode by remember { mutableStateOf(activeMode) }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.dpg_amalia_settings_theme_title),
            modifier = Modifier.padding(vertical = 8.dp),
            style = TextStyle(
                color = colorResource(id = R.color.dpg_amalia_content_primary_text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // One row is built per DarkMode entry, in declaration order. The index is used only to
            // decide where dividers go.
            DarkMode.entries.forEachIndexed { index, mode ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The guard skips the callback when the user taps the mode that is
                            // already selected, so repeat taps do not report the same value again.
                            if (mode != selectedMode) {
                                selectedMode = mode
                                onDarkModeSelected(selectedMode)
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = mode.preferenceKey),
                        style = TextStyle(
                            color = colorResource(
                                id = R.color.dpg_amalia_content_secondary_text_color
                            ),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    RadioButton(
                        selected = mode == selectedMode,
                        onClick = {
                            if (mode != selectedMode) {
                                // This repeats the row's click logic so the radio button behaves
                                // the same as tapping anywhere on the row. Keep the two handlers
                                // in sync when changing either.
                                selectedMode = mode
                                onDarkModeSelected(selectedMode)
                            }
                        },
                        colors = RadioButtonDefaults.colors().copy(
                            selectedColor = colorResource(id = R.color.dpg_amalia_theme_color_500)
                        ),
                    )
                }

                // Dividers go only between rows. With three entries, dividers follow index 0 and
                // 1, and nothing follows index 2, the lastIndex.
                if (index < DarkMode.entries.lastIndex) {
                    Divider()
                }
            }
        }

        Text(
            text = stringResource(id = R.string.dpg_amalia_settings_theme_message),
            modifier = Modifier.padding(vertical = 16.dp),
            style = TextStyle(
                color = colorResource(id = R.color.dpg_amalia_theme_color_200),
                fontSize = 12.sp
            )
        )
    }
}
