package popup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of a popup flow: title, text, picture and the label of its button.
 */
data class PopupStep(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val imageResId: Int,
    @StringRes val buttonResId: Int,
)
