/*
 * Shows a brand-coloured switch followed by a text label. A tap flips the switch's own copy of the
 * state at once and then calls onChange. onChange carries no value, so whoever owns the flag must
 * toggle it themselves.
 */
package selritia.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun SelriTiaToggle(label: String, checked: Boolean, onChange: () -> Unit) {
    // Only the thumb colour shows the state; the track uses the same colour whether checked or
    // not.
    val color = colorResource(R.color.clr_brown4)
    val off = colorResource(R.color.clr_on_surface)
    val track = colorResource(R.color.clr_brown6)
    // The switch shows this local copy, seeded from checked and reseeded whenever checked
    // changes.
    var state by remember(checked) { mutableStateOf(checked) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Setting state before onChange makes the switch move even if the caller never changes
        // checked. If the caller does flip checked, the remember key changes and the copy is
        // reseeded to the same value. For example, checked is false, a tap sets state to true, the
        // caller sets checked to true, and the reseed keeps true.
        Switch(
            checked = state,
            onCheckedChange = {
                state = it
                onChange()
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = color,
                checkedTrackColor = track,
                uncheckedThumbColor = off,
                uncheckedTrackColor = track
            )
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The label has no click handler, so only the switch itself toggles.
        Text(
            text = label,
            style = TextStyle(
                color = colorResource(R.color.clr_orange4)
            )
        )
    }
}
