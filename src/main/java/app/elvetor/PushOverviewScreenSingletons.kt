/*
 * Holds two reusable lazy-list item lambdas, each built once as an object property. One shows the
 * per-tag push settings description text and the other shows a loading indicator.
 */
package app.elvetor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.settings.settingsDescription
import app.loader.LoadingIndicator
import com.pritefen.R

object PushOverviewScreenSingletons {
  val descriptionItem: @Composable LazyItemScope.() -> Unit = {
        settingsDescription(stringResource(id = R.string.app_settings_push_per_tag))
  }

  val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator()
  }
}
