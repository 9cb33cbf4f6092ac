/*
 * Interface that SausageMenuBase casts its generated component to, so it can inject a menu item
 * view.
 */
package com.pritefen.menu.sausage;

public interface SausageMenuInjector {
    void injectMenu(SausageMenuItemView menuItemView);
}
