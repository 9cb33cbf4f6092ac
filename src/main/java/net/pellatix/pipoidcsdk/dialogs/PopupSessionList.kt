/*
 * Shows the sessions as a vertical column of clickable rows, and a click on a row passes that
 * row's session to the view model's setSelectedSession. Each row shows a person icon, the
 * session's email and a trailing arrow. Thin lines in PopupTheme's divider color are drawn at the
 * top and bottom of each row, inset 15dp from both sides. The preview functions put a fixed
 * three-item list inside PopupTheme, so the composables here must sit under that theme to get its
 * extended colors.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession

@Composable
private fun SessionListPreview() { PopupTheme { SessionListForPreview() }}

@Preview(name = "Dark Mode", uiMode = UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun SessionListPreviewDarkMode() {
    // Passing true makes PopupTheme use the dark Material colors and the dark divider and
    // hyperlink colors for the list.
    PopupTheme(useDarkTheme = true) {
        SessionListForPreview()
    }
}

@Composable
internal fun PopupSessions(viewModel: SsoMultipleSessionDialogViewModel, pipSessions: List<PipSession>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The position in the list becomes the row's test tag, so rows with the same email still
        // get different tags.
        pipSessions.forEachIndexed { index, pipSession ->
            Session(index, pipSession) {
                // The session that was clicked comes back through the callback, and the view model
                // decides what selecting it does.
                viewModel.setSelectedSession(it)
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Session(index: Int, session: PipSession, onSessionClicked: (PipSession) -> Unit) {
    // The color is read here, during composition, because PopupTheme.colors has a @Composable
    // getter. That getter can't be called inside the drawBehind lambdas, which run in a DrawScope.
    val divider = PopupTheme.colors.divider
    val icon = painterResource(R.drawable.ic_baseline_person_outline_24)
    val arrowIcon = painterResource(R.drawable.button_next_light)

    ListItem(
        modifier = Modifier
            .clickable { onSessionClicked(session) }
            .height(65.dp)
            .semantics {
                // For example, the third row (index 2) gets the tag "pipSession2".
                testTag = "pipSession$index"
            }
            // bottom divider
            .drawBehind {
                // Draws the line along the row's bottom edge (y = size.height), inset 15dp from
                // each side. At a density of 1 on a 360px-wide row, it runs from x=15 to x=345 and
                // is 1px thick.
                drawLine(
                    color = divider,
                    start = Offset(15.dp.toPx(), size.height),
                    end = Offset(size.width - 15.dp.toPx(), size.height),
                    strokeWidth = 1.dp.toPx()
                )
            }
            // top divider
            .drawBehind {
                // Draws the same inset line along the top edge (y = 0). Between two rows, this
                // line and the row above's bottom line fall on the same edge, and the first and
                // last rows get lines on their outer edges too.
                drawLine(
                    color = divider,
                    start = Offset(15.dp.toPx(), 0f),
                    end = Offset(size.width - 15.dp.toPx(), 0f),
                    strokeWidth = 1.dp.toPx()
                )
            },
        icon = {
            Icon(
                painter = icon,
                contentDescription = "select email ${session.email}",
                modifier = Modifier
                    .background(MaterialTheme.colors.secondary, CircleShape)
                    .padding(10.dp),
                tint = MaterialTheme.colors.onSecondary
            )
        },
        trailing = {
            Icon(
                painter = arrowIcon,
                contentDescription = "select email ${session.email}",
                modifier = Modifier.padding(end = 10.dp),
                tint = MaterialTheme.colors.onBackground
            )
        },
    ) {
        // The email is the only text in the row. Weight 600 is semibold.
        Text(
            text = session.email,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                lineHeight = 21.sp
            )
        )
    }
}

@Composable
internal fun SessionListForPreview() {
    // Three identical sessions in a new view model instance, so clicks in the preview only change
    // that throwaway model.
    PopupSessions(SsoMultipleSessionDialogViewModel(), listOf(PipSession("blaat", "blaat@bliet.com"), PipSession("blaat", "blaat@bliet.com"), PipSession("blaat", "blaat@bliet.com")))
}
