package Ub

/** Where a navigation pill of a section leads. */
enum class NavigationType { SECTION }

/** One navigation pill above a section feed. */
data class NavigationItem(
    val type: NavigationType,
    val title: String,
    val link: String,
    val trending: Boolean,
)
