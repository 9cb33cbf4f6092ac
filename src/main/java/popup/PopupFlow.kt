/*
 * Defines fixed, ordered lists of popup steps. Each subclass of the sealed class passes its list
 * to the base constructor, and Popup walks that list from first to last.
 */
package popup

sealed class PopupFlow(val steps: List<PopupStep>) {
	class DefaultPopupFlow : PopupFlow(
		listOf(
			PopupStep(R.string.ui_popup_welcome_title, R.string.ui_popup_welcome_message, R.drawable.tts, R.string.ui_popup_next),
			PopupStep(R.string.ui_popup_confirm_dismiss_title, R.string.ui_popup_confirm_dismiss_message, R.drawable.invert_colors, R.string.ui_popup_confirm_dismiss_button),
			PopupStep(R.string.ui_tweet_read, R.string.ui_tweet_read_desc, R.drawable.tweet, R.string.ui_popup_close)
		)
	)
}
