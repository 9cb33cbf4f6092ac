/*
 * Renders a scrollable, read-only screen of app and device identifiers, one labeled row per value,
 * and lets the user copy any value by long-pressing it. AppInfoView lays out the rows in a fixed
 * order. AppInfoItem reads the clipboard manager, the context and a formatted toast message during
 * composition, and its long press hands them to showCopiedToast. showCopiedToast writes the value
 * to the clipboard and shows a short toast.
 */
package app.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Divider
import app.ui.util.fontFamily

@Composable
fun AppInfoView(
  appName: String,
  appVersion: String,
  pushToken: String,
  firebaseInstanceId: String,
  userId: String,
  deviceName: String,
  androidVersion: String,
  temptationTrackingId: String,
  consentId: String,
) {
  // verticalScroll lets the nine rows scroll when together they are taller than the screen.
  Column(
    modifier = Modifier
      .background(colorResource(R.color.dark_2))
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(modifier = Modifier.height(24.dp))

    AppInfoItem("App name", appName)
    AppInfoItem("App version", appVersion)
    AppInfoItem("Push token", pushToken)
    AppInfoItem("Firebase Instance ID", firebaseInstanceId)
    AppInfoItem("User ID", userId)
    // The TTID row sits before the device name, so the display order differs from the parameter
    // order.
    AppInfoItem("TTID", temptationTrackingId)
    AppInfoItem("Device name", deviceName)
    AppInfoItem("Android version", androidVersion)
    AppInfoItem("Consent ID", consentId)
  }
}

@Composable
private fun AppInfoItem(label: String, value: String) {
  // These values are read here, during composition, because the long-press lambda runs outside
  // composition, where CompositionLocals and stringResource cannot be read.
  val clipboardManager = LocalClipboardManager.current
  val context = LocalContext.current
  // The raw label is the format argument, so a "User ID" row yields a message built from
  // copied_to_clipboard with "User ID" inserted.
  val toastMessage = stringResource(R.string.copied_to_clipboard, label)

  // Each item stacks a 24dp label box, a 44dp value box, a divider and an empty 44dp box as
  // spacing. In the value box a long press copies the value, and the empty onClick means an
  // ordinary tap does nothing.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 20.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Label
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(24.dp),
      contentAlignment = Alignment.CenterStart,
    ) {
      // Uppercasing affects only the displayed label. The toast message uses the label as passed
      // in.
      Text(
        text = label.uppercase(),
        style = TextStyle(
          color = colorResource(R.color.dark_gray_1),
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          fontFamily = fontFamily("Flama Semicondensed"),
          lineHeight = 16.sp,
          textAlign = TextAlign.Start,
        ),
      )
    }

    // Value (long-press to copy)
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(44.dp)
        .combinedClickable(
          onLongClick = {
            showCopiedToast(clipboardManager, value, context, toastMessage)
          },
          onClick = { },
        ),
      contentAlignment = Alignment.Center,
    ) {
      // Values longer than two lines are cut off with an ellipsis on screen.
      Text(
        text = value,
        style = TextStyle(
          color = colorResource(R.color.dark_gray_2),
          fontSize = 16.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = fontFamily("Roboto"),
          lineHeight = 16.sp,
          textAlign = TextAlign.Start,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
      )
    }

    // Divider
    Divider()

    // Spacer
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(44.dp),
      contentAlignment = Alignment.Center,
    ) {}
  }
}

private fun showCopiedToast(
  clipboardManager: ClipboardManager,
  value: String,
  context: Context,
  message: String,
) {
  // The clipboard receives the full value string, not the truncated text shown on screen.
  clipboardManager.setText(AnnotatedString(value))
  Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
