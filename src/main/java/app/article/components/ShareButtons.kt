/*
 * Shows a vertical, centred stack of icon-only share buttons in a fixed order: Facebook, X, then
 * WhatsApp. Each button reports only its own ShareType to the one shared onClick callback, so the
 * caller decides how to share. Every button takes its icon, variant and accessibility text from
 * that ShareType.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.components.Button
import app.ui.components.ButtonStyle

@Composable
fun ShareButtons(onClick: (ShareType) -> Unit) {
  Column(
      modifier =
          Modifier
              .padding(horizontal = 15.dp)
              .padding(vertical = 10.dp)
              .fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(10.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The order of these calls is the on-screen order, top to bottom, with 10dp between buttons.
    ShareButton(ShareType.FACEBOOK, onClick)
    ShareButton(ShareType.X, onClick)
    ShareButton(ShareType.WHATSAPP, onClick)
  }
}

@Composable
fun ShareButton(
    type: ShareType,
    onClick: (ShareType) -> Unit,
) {
  // Icon-only buttons have no visible label, so this string resource becomes the semantics content
  // description that screen readers announce.
  val description = stringResource(type.contentDescription)
  Button(
      modifier =
          Modifier.semantics {
            this.contentDescription = description
          },
      variant = type.variant,
      style = ButtonStyle.IconOnly,
      icon = type.icon,
      onClick = { onClick(type) },
  )
}
