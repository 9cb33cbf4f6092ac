/*
 * Bottom navigation bar that swaps in SausageMenuView and fills itself from the navigation_bottom
 * menu. On Vanilla Ice Cream and later it pads itself by the navigation-bar insets and grows its
 * height to match. It also shows red badges for the items it is given and can hand item selection
 * to a NavController.
 */
package com.pritefen.menu.sausage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView
import com.pritefen.R
import app.navbar.NavBarItem

@SuppressLint("RestrictedApi")
class SausageNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sausageNavigationStyle,
    defStyleRes: Int = R.style.SausageNavigation
) : BottomNavigationView(context, attrs, defStyleAttr, defStyleRes) {

    // ============================
    //   MENU CREATION
    // ============================
    override fun createNavigationBarMenuView(context: Context): NavigationBarMenuView =
        SausageMenuView(context)


    init {
        // Clearing first leaves only the navigation_bottom items, even if the superclass
        // constructor already inflated a menu from XML attributes.
        menu.clear()
        inflateMenu(R.menu.navigation_bottom)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Apply window insets if running on Vanilla Ice Cream or later
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> applyWindowInsets(this, v, insets) }
        }
        setBackgroundColor(
            ContextCompat.getColor(context, R.color.sausage_background)
        )
    }

    companion object {
        @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
        private fun applyWindowInsets(
            sausageNavigationView: SausageNavigationView,
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val bottomPadding =
                sausageNavigationView.resources.getDimension(R.dimen.sausage_menu_vertical)
            // Each side gets its navigation-bar inset plus sausage_menu_vertical: a 48px bottom
            // inset and 8px give 56px bottom padding, and with a 56px navigation height the view
            // becomes 104px tall.
            val paddings = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(
                paddings.left + bottomPadding.toInt(),
                paddings.top + bottomPadding.toInt(),
                paddings.right + bottomPadding.toInt(),
                paddings.bottom + bottomPadding.toInt()
            )
            val height: Float =
                sausageNavigationView.resources.getDimension(R.dimen.sausage_navigation_height)

            v.layoutParams = v.layoutParams.apply {
                this.height = paddings.bottom + height.toInt()
            }
            // The insets are returned unchanged, so children still receive them.
            return insets
        }
    }

    fun updateBadges(badgeItems: List<NavBarItem?>) {
        for (item in badgeItems) {
            // Null entries are skipped; badges are only shown here, never hidden, so an item left
            // out of the list keeps any badge it already has.
            if (item == null) continue
            val id = item.menuRes
            // A badge is created only once the menu view has a parent; otherwise nothing happens
            // for that item.
            if ((menuView as ViewGroup).parent != null) {
                val badgeDrawable = getOrCreateBadge(id)
                badgeDrawable.setVisible(true)
                badgeDrawable.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
                // Caps the badge number at two characters.
                badgeDrawable.setMaxCharacterCount(2)
            }
        }
    }

    /**
     * Delegates to NavigationUI, which navigates to the destination whose id matches the tapped
     * item and keeps the checked item in sync.
     */
    fun setupWithNavController(navController: NavController) =
        NavigationUI.setupWithNavController(this, navController)

}
