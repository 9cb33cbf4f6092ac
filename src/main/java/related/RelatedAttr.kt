package related

import Ub.NavigationItem

/** A tap on a navigation pill of a section: the pill list's type, the pill tapped and all pills. */
data class RelatedAttr(
    val pillType: String,
    val clickedArticle: NavigationItem,
    val articles: List<NavigationItem>,
)
