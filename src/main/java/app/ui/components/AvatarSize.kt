/*
 * Sealed avatar sizes; Standard, the only variant, uses Dimens.avatarSize.
 */
package app.ui.components

import androidx.compose.ui.unit.Dp
import designsystem.Dimens

sealed class AvatarSize(val size: Dp) {

    object Standard : AvatarSize(size = Dimens.avatarSize)
}
