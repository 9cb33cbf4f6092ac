package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal class GameOverlayThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameOverlayThemeData,
) {
    /**
     * ContextCompat.getColor looks the id up in the context's resources, so an unknown id throws
     * instead of yielding a color.
     */
    private fun Int.toComposeColor(
        context: Context,
    ): Color = Color(ContextCompat.getColor(context, this))

    private fun MCDPGGameOverlayThemeData.Colors.toDomain(
        context: Context,
        isDarkTheme: Boolean,
    ): GameOverlayTheme.Colors = GameOverlayTheme.Colors(
        toolbar = GameOverlayTheme.Colors.Toolbar(
            background = toolbarBackgroundRes.toComposeColor(context),
            closeIcon = closeIconRes.toComposeColor(context),
            shareIcon = shareIconRes.toComposeColor(context),
        ),
        skeleton = GameOverlayTheme.Colors.Skeleton(
            background = if (isDarkTheme) {
                AmaliaColors.blackRussian
            } else {
                AmaliaColors.wildSand
            },
            highlight = if (isDarkTheme) {
                AmaliaColors.blackPearl
            } else {
                AmaliaColors.white
            },
        )
    )

    fun createTheme(
        isDarkTheme: Boolean,
    ): GameOverlayTheme = GameOverlayTheme(
        colors = themeData.colors.toDomain(
            context = context,
            isDarkTheme = isDarkTheme,
        ),
        icons = themeData.icons.toDomain(),
    )

    private fun MCDPGGameOverlayThemeData.Icons.toDomain(): GameOverlayTheme.Icons =
        GameOverlayTheme.Icons(
            closeIconRes = closeIconRes,
            shareIconRes = shareIconRes,
        )
}
