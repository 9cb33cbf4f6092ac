/*
 * Renders the bottom sheet that asks whether the game screen is stuck, and turns each tap into a
 * ReportScreenStuckOption passed to one caller-supplied onClick. The close icon sends No(false),
 * the stop-asking button sends No(true), and the report button sends Yes and then shows a short
 * confirmation toast. Colours and text styles come from the bottom-sheet part of
 * LocalGameDestinationPlayerTheme, and all visible text comes from provideString.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * Themed button that calls onClick with Yes on every tap. Both callers pass lambdas that ignore
 * that argument and call the outer onClick with their own option, so the option a tap reports is
 * fixed by the caller's lambda.
 */
@Composable
private fun CtaButton(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    button: GameDestinationPlayerTheme.Button,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = { onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes) },
        modifier = modifier,
        shape = RoundedCornerShape(button.cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = button.colors.background
        ),
        border = BorderStroke(1.dp, button.colors.border)
    ) {
        // The explicit 14.sp overrides whatever font size textStyle carries, so both buttons share
        // one text size even though they reuse the title style.
        Text(
            text = text,
            fontSize = 14.sp,
            style = textStyle
        )
    }
}

@Composable
internal fun ReportScreenStuckBottomSheetContent(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    modifier: Modifier = Modifier
) {
    val bottomSheet = LocalGameDestinationPlayerTheme.current.bottomSheet
    val context = LocalContext.current

    // The confirmation text is resolved during composition and captured by the report button's
    // lambda, so the click handler only needs the stored string and context.
    val confirmationText = provideString(StringKey.Destination.Game.GameStuckDialog.ReportConfirmation)

    // TopStart alignment places the close icon over the column's top-left corner; the column's
    // 20dp top padding keeps the title from sitting under the icon.
    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Dismissing with the close icon reports No(false), unlike the stop-asking button, which
        // reports No(true).
        IconButton(
            onClick = {
                onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false))
            }
        ) {
            Icon(
                painter = painterResource(R.drawable.mcdpg_ic_close),
                contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                tint = bottomSheet.closeIconColor,
            )
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .padding(top = 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Title),
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Start,
                style = bottomSheet.title,
            )
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Message),
                textAlign = TextAlign.Start,
                style = bottomSheet.body
            )
            // Padding on an empty Spacer counts on both sides, so this leaves 20dp of vertical
            // space.
            Spacer(Modifier.padding(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CtaButton(
                    { onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(true)) },
                    bottomSheet.secondaryButton,
                    bottomSheet.title,
                    provideString(StringKey.Destination.Game.GameStuckDialog.StopAsking)
                )
                Spacer(Modifier.width(15.dp))
                // The report handler calls onClick before showing the toast, so the toast appears
                // only if onClick returns normally.
                CtaButton(
                    {
                        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes)
                        Toast.makeText(context, confirmationText, Toast.LENGTH_SHORT).show()
                    },
                    bottomSheet.ctaButton,
                    bottomSheet.title,
                    provideString(StringKey.Destination.Game.GameStuckDialog.Report)
                )
            }
            Spacer(Modifier.padding(10.dp))
        }
    }
}
