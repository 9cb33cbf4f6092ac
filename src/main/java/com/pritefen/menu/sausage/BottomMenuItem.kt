/*
 * Turns a tap on one bottom-bar item into a bus event and an analytics record, then lets the
 * standard click handling run. performClick first calls trackItemClick, which maps the menu item
 * id to a NavBarItem and posts it on NavMenuItemBus together with the badge state. It then logs
 * the click when that item has an analytics key. A failure inside the superclass click is reported
 * to Crashlytics instead of propagating.
 */
package com.pritefen.menu.sausage

import app.analytics2.Analytics2
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.R
import app.navigation.NavMenuItemBus
import app.navbar.NavBarItem
import app.navbar.NavMenuItemBundle

class BottomMenuItem(context: Context) : SausageMenuItemView(context) {

    private fun trackNavigationClick(key: String?, text: String, locked: Boolean) {
        Analytics2.trackClicks(
            hashMapOf(
                "type" to "bottom_menu",
                "text" to text,
                "navigation_bar" to key,
                "highlighted" to locked,
            )
        )
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.sausage_menu_item
    }

    private fun trackItemClick() {
        // An item counts as highlighted when its badge is showing; with no badge this is false.
        val locked = badge?.isVisible ?: false

        // Convert numeric menu ID to its NavBarItem
        val item = NavBarItem.findByMenuRes(itemData?.itemId ?: 0)

        // Post the clicked item to the event bus
        NavMenuItemBus.postNavMenuItem(
            NavMenuItemBundle(
                item,
                locked
            )
        )

        // Analytics uses the menu title, or a fixed label for the region item
        val value =
            if (item == NavBarItem.REGION)
                "Mijn Gemeente"
            else
                itemData?.title?.toString()


        // The bundle above is posted even when no NavBarItem matched, but tracking runs only for
        // an item with an analytics key.
        item
            ?.analyticsKey
            ?.let {
                // When the title is null the key doubles as the text, so key "home" with no title
                // logs text "home".
                trackNavigationClick(
                    it,
                    value ?: it,
                    locked
                )
            }
    }

    override fun getItemDefaultMarginResId(): Int {
        return R.dimen.sausage_menu_indicator_top_margin
    }

    override fun performClick(): Boolean {
        trackItemClick()
        // Tracking has already run, so a click that throws is still posted and logged; the
        // exception is reported and true is returned as though handled.
        return try {
            super.performClick()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            true
        }
    }


}
