/*
 * Maps the games theme's coach mark data onto the shared AmaliaCoachMarkStyle, copying the
 * background colour, icon colour and text style field by field.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.coachmark

import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData

internal fun CoachMarkThemeData.toStyle(): AmaliaCoachMarkStyle =
    AmaliaCoachMarkStyle(
        colors = AmaliaCoachMarkStyle.Colors(
            background = colors.background,
            icon = colors.icon,
        ),
        textStyles = AmaliaCoachMarkStyle.TextStyles(
            text = textStyles.text,
        ),
    )
