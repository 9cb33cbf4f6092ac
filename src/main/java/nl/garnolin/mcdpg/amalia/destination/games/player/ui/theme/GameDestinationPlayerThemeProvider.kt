package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.garnolin.mcdpg.amalia.theme.font.FontRoboto

internal class GameDestinationPlayerThemeProvider(
  private val context: Context,
  private val themeData: MCDPGGameDestinationPlayerThemesData,
  private val fontFamilyFactory: FontFamilyFactory,
) {
  /**
   * Only the selected variant is read and the other is ignored. The same isDarkTheme goes on to
   * the color and icon mappers, while the bottom sheet gets the variant's fonts instead of the
   * flag.
   */
  fun createTheme(isDarkTheme: Boolean): GameDestinationPlayerTheme {
    val theme = if (isDarkTheme) themeData.dark else themeData.light
    return GameDestinationPlayerTheme(
      colors = theme.colors.toDomain(isDarkTheme),
      icons = theme.icons.toDomain(isDarkTheme),
      bottomSheet = theme.bottomSheet.toDomain(theme.fonts),
    )
  }

  private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.BottomSheet.toDomain(
    fonts: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Fonts,
  ): GameDestinationPlayerTheme.BottomSheet {
    // Title and body share the sheet's text color and differ in fixed size, weight, line height
    // and font. Each font is built by fontFamilyFactory from the variant's font setting, with
    // FontRoboto's family also passed in.
    return GameDestinationPlayerTheme.BottomSheet(
      closeIconColor = this.closeIconColor.toComposeColor(),
      background = this.background.toComposeColor(),
      title = TextStyle(
        color = this.text.toComposeColor(),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamilyFactory.create(fonts.title, FontRoboto.fontFamily),
        lineHeight = 12.sp,
      ),
      body = TextStyle(
        color = this.text.toComposeColor(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamilyFactory.create(fonts.body, FontRoboto.fontFamily),
        lineHeight = 20.sp,
      ),
      ctaButton = this.ctaButton.toDomain(),
      secondaryButton = this.secondaryButton.toDomain(),
    )
  }

  /**
   * The corner radius passes through unchanged, while colors and capitalisation are mapped by the
   * sibling extensions below.
   */
  private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.toDomain(): GameDestinationPlayerTheme.Button =
    GameDestinationPlayerTheme.Button(
      colors = colors.toDomain(),
      cornerRadius = cornerRadius,
      capitalisation = capitalisation.toDomain(),
    )

  /**
   * The when covers Literal and Resource with no else branch, so adding another color kind stops
   * compilation here until it is handled. Resource colors are resolved through the context given
   * to the constructor.
   */
  private fun AmaliaModuleSettingsColor.toComposeColor(): Color = when (this) {
    is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(this.value)
    is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, this.value)
  }

  private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Colors.toDomain(): GameDestinationPlayerTheme.Button.Colors =
    GameDestinationPlayerTheme.Button.Colors(
      background = this.background.toComposeColor(),
      label = label.toComposeColor(),
      border = border.toComposeColor(),
    )

  private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.toDomain(): GameDestinationPlayerTheme.Button.Capitalisation =
    when (this) {
      MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.AllCaps -> GameDestinationPlayerTheme.Button.Capitalisation.AllCaps
      MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.NoTransform -> GameDestinationPlayerTheme.Button.Capitalisation.NoTransform
    }

  /**
   * Only the icon colors and the premium background switch with the mode, and the default
   * background reads toolbarBackgroundRes in both branches. isDarkStatusBarIcons comes from the
   * icon color itself: a black icon has luminance 0, below 0.5, so it gives true, while white
   * gives 1 and so false. Skeleton colors are fixed AmaliaColors values chosen by the flag, not
   * read from the theme data.
   */
  private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors.toDomain(isDarkTheme: Boolean): GameDestinationPlayerTheme.Colors =
    GameDestinationPlayerTheme.Colors(
      toolbar = if (isDarkTheme) {
        GameDestinationPlayerTheme.Colors.Toolbar(
          premium = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
            isDarkStatusBarIcons = this.premiumToolbarIconResDarkMode.toComposeColor().isDark(),
            icons = this.premiumToolbarIconResDarkMode.toComposeColor(),
            background = this.premiumToolbarBackgroundDarkModeRes.toComposeColor(),
          ),
          default = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
            isDarkStatusBarIcons = this.toolbarIconResDarkMode.toComposeColor().isDark(),
            icons = this.toolbarIconResDarkMode.toComposeColor(),
            background = this.toolbarBackgroundRes.toComposeColor(),
          ),
        )
      } else {
        GameDestinationPlayerTheme.Colors.Toolbar(
          premium = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
            isDarkStatusBarIcons = this.premiumToolbarIconResLightMode.toComposeColor().isDark(),
            icons = this.premiumToolbarIconResLightMode.toComposeColor(),
            background = this.premiumToolbarBackgroundLightModeRes.toComposeColor(),
          ),
          default = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
            isDarkStatusBarIcons = this.toolbarIconResLightMode.toComposeColor().isDark(),
            icons = this.toolbarIconResLightMode.toComposeColor(),
            background = this.toolbarBackgroundRes.toComposeColor(),
          ),
        )
      },
      skeleton = GameDestinationPlayerTheme.Colors.Skeleton(
        background = if (isDarkTheme) AmaliaColors.blackRussian else AmaliaColors.wildSand,
        highlight = if (isDarkTheme) AmaliaColors.blackPearl else AmaliaColors.white,
      ),
    )

  // A color counts as dark when its luminance is below one half.
  private fun Color.isDark(): Boolean {
    return luminance() < 0.5f
  }

  /**
   * Close, share and feedback icons are the same in both modes, and only the premium icon is
   * chosen by isDarkTheme.
   */
  private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons.toDomain(isDarkTheme: Boolean): GameDestinationPlayerTheme.Icons =
    GameDestinationPlayerTheme.Icons(
      closeIconRes = this.closeIconRes.toRes(),
      shareIconRes = this.shareIconRes.toRes(),
      feedbackIconRes = this.feedbackIconRes.toRes(),
      premiumIconRes = if (isDarkTheme) {
        this.premiumIconDarkModeRes.toRes()
      } else {
        this.premiumIconLightModeRes.toRes()
      },
    )

  /**
   * Resource is the only drawable kind handled, so the result is always its resource id.
   */
  private fun AmaliaModuleSettingsDrawable.toRes(): Int =
    when (this) {
      is AmaliaModuleSettingsDrawable.Resource -> this.resId
    }
}
