/*
 * Each constant bundles a string resource id for the button's content description, the button
 * variant and the icon. The id has to be resolved, for example with stringResource, before it is
 * shown.
 */
package app.article.components

import androidx.annotation.StringRes
import app.ui.components.ButtonVariant2
import app.ui.components.IconType
import com.pritefen.R

/** The apps an article can be shared to from its share buttons, with each button's look. */
enum class ShareType(@StringRes val contentDescription: Int, val variant: ButtonVariant2, val icon: IconType) {
    FACEBOOK(R.string.share_facebook, ButtonVariant2.Facebook, IconType.Facebook),
    X(R.string.share_x, ButtonVariant2.X, IconType.X),
    WHATSAPP(R.string.share_whatsapp, ButtonVariant2.WhatsApp, IconType.WhatsApp),
}
