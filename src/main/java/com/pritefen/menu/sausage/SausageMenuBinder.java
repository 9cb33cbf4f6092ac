/*
 * Stores the given repository in the menu item view's regionRepository field, replacing any
 * earlier value.
 */
package com.pritefen.menu.sausage;

import app.region.RegionRepository;

public abstract class SausageMenuBinder {
    public static void bind(SausageMenuItemView menuItemView, RegionRepository regionRepository) {
        menuItemView.regionRepository = regionRepository;
    }
}
