/*
 * Holds a reusable lazy-list item, built once as a composable lambda value, that shows the per-tag
 * push settings description text.
 */
package app.elvetor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.settings.settingsDescription
import com.pritefen.R

object ElveTorListSingletons {
  val descriptionItem: @Composable LazyItemScope.() -> Unit = {
        settingsDescription(stringResource(id = R.string.app_settings_push_per_tag))
  }
}
