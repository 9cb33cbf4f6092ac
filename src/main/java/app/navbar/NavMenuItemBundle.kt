package app.navbar

/**
 * A tap on a bottom navigation item: the item (null when the menu id matches none) and whether its
 * badge was showing.
 */
data class NavMenuItemBundle(
    val navBarItem: NavBarItem?,
    val locked: Boolean,
)
