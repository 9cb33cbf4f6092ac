package nl.garnolin.mcdpg.amalia.common.compose.preview

/**
 * Convenience annotation to enable a preview of a Composable on different devices.
 *
 * Can be used as a replacement for the default @Preview annotation:
 * ```
 * // @Preview
 * @DevicePreviews
 * @Composable
 * fun Greeting(name: String) {
 *     YourTheme() {
 *         Text("Hello $name!")
 *     }
 * }
 * ```
 */
@TabletLandscapePreview
@TabletPortraitPreview
@PhoneLandscapePreview
@PhonePortraitPreview
annotation class DevicePreviews
