/*
 * Maps each icon case to a drawable resource ID from Drawables, so callers choose an icon from a
 * closed set of cases instead of passing raw resource integers.
 */
package app.ui.components

import designsystem.Drawables

/**
 * Being sealed, with one data object per icon, IconType lets a when over it be exhaustive without
 * an else branch.
 */
sealed class IconType(
    val resId: Int
) {
    data object Facebook : IconType(Drawables.facebook)
    data object WhatsApp : IconType(Drawables.whatsApp)
    data object X : IconType(Drawables.xLogo)
    data object Speaker : IconType(Drawables.speaker)
    data object Listen : IconType(Drawables.listen)
    data object Search : IconType(Drawables.search)
    data object Triangle : IconType(Drawables.triangle)
    data object QuestionMarkInCircle : IconType(Drawables.questionMarkInCircle)
    data object ChevronDown : IconType(Drawables.chevronDown)
    data object Comments : IconType(Drawables.comments)
    data object Mappin : IconType(Drawables.mappin)
    data object ChevronRight : IconType(Drawables.chevronRight)
    data object XMark : IconType(Drawables.xMark)
}
