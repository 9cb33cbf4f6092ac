/*
 * Base for a navigation bar item view that injects itself once from its constructor, except in
 * edit mode. Its component manager is created on first use without any locking. The generated
 * component is cast to SausageMenuInjector, which receives the view.
 */
package com.pritefen.menu.sausage;

import android.content.Context;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SausageMenuBase extends com.google.android.material.navigation.NavigationBarItemView implements GeneratedComponentManagerHolder {

  /**
   * Not volatile and set without a lock, so it is meant to be used from one thread only.
   */
  private ViewComponentManager componentManager;
  private boolean injected;

  SausageMenuBase(Context context) {
    super(context);
    // Skipped in the layout editor's edit mode, so a preview builds no component.
    if(!isInEditMode()) {
      inject();
    }

  }


  /**
   * Returns a {@link ViewComponentManager}, creating it on first use.
   */
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }


  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }


   protected void inject() {
    if(!injected) {
      // Set before injecting, so a later call to inject() does nothing.
      injected = true;
      SausageMenuInjector injector = (SausageMenuInjector) generatedComponent();
      // The runtime instance must be a SausageMenuItemView, or this cast throws.
      injector.injectMenu((SausageMenuItemView) UnsafeCasts.unsafeCast(this));
    }

  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }


}
