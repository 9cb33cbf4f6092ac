/*
 * Sealed set of article types, each mapping to a background color resource.
 */
package app.ui.components

import designsystem.Res

sealed class ArticleType(val labelRes: Int) {

    data object Advertorial : ArticleType(labelRes = Res.advertorialBackground)

    data object Uam : ArticleType(labelRes = Res.uamBackground)
}
