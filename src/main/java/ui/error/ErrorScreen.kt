/*
 * Turns an AppError into a full error screen by choosing one of three resource sets and passing it
 * to ErrorScreenTemplate. showError dispatches on the error's subtype, and each private builder
 * supplies an image, title, description and button label.
 */
package ui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun showCommonError(modifier: Modifier, onButtonTap: () -> Unit) = ErrorScreenTemplate(
    modifier,
    R.drawable.error_common,
    R.string.app_error_screen_common_title,
    R.string.app_error_screen_common_superscription,
    R.string.app_error_screen_common_button,
    onButtonTap
)

/**
 * Reuses the common screen's button label; only the image, title and description differ from the
 * common screen.
 */
@Composable
private fun showNoInternetError(modifier: Modifier, onButtonTap: () -> Unit) = ErrorScreenTemplate(
    modifier,
    R.drawable.error_no_internet,
    R.string.app_error_screen_no_internet_title,
    R.string.app_error_screen_no_internet_superscription,
    R.string.app_error_screen_common_button,
    onButtonTap
)

// The no-data screen shows no button, so the tap handler is not used.
@Composable
private fun showNoDataError(modifier: Modifier, onButtonTap: () -> Unit) = ErrorScreenTemplate(
    modifier,
    R.drawable.error_no_data,
    R.string.app_error_screen_no_data_title,
    R.string.app_error_screen_no_data_superscription,
    null,
    null
)

@Composable
fun showError(modifier: Modifier = Modifier, onButtonTap: () -> Unit, error: AppError?) {
    // A null error, or any AppError subtype not listed here, takes the else branch and shows the
    // common screen.
    when (error) {
        is AppError.NoInternet -> showNoInternetError(modifier, onButtonTap)
        is AppError.NoData -> showNoDataError(modifier, onButtonTap)
        is AppError.Common -> showCommonError(modifier, onButtonTap)
        else -> showCommonError(modifier, onButtonTap)
    }
}
