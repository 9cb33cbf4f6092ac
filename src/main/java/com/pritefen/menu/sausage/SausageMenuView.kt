/*
 * Supplies BottomMenuItem views to the standard bottom navigation menu, so every item gets the
 * custom layout, click tracking and checked styling.
 */
package com.pritefen.menu.sausage

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarItemView

@SuppressLint("RestrictedApi")
class SausageMenuView(context: Context) : BottomNavigationMenuView(context) {

    override fun createNavigationBarItemView(context: Context): NavigationBarItemView = BottomMenuItem(context)

}
