/*
 * Lets a fragment with a fixed content layout take part in Hilt. The first attach wraps the host
 * context and injects through MyListFragmentInjector, which pulls the component from a manager
 * created once under a lock. The layout given to the constructor is inflated with an inflater
 * whose context is wrapped the same way, and the default ViewModel factory also goes through Hilt.
 * The wrapper and injected flag persist for the instance's lifetime.
 */
package com.pritefen.readlater;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.readlater.MyListFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class MyListFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  /** Lazily created manager of the generated component. */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Hands the layout id to Fragment, whose default onCreateView inflates it with the inflater
   * returned by onGetLayoutInflater below.
   */
  MyListFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Runs only when no wrapper exists, so the first attach fixes it for the fragment's
      // lifetime.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only the first caller to get past both null checks builds the manager; later callers
          // read the stored one.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyListFragmentInjector) generatedComponent())
          .injectMyListFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's own default factory is passed in as the delegate that Hilt wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // Runs after super.onAttach and the wrapper, so the fragment has a host when the component is
    // first requested.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper null check and the injected flag make this a no-op when onAttach(Context)
    // already ran for the same attach.
    ensureComponentContext();
    inject();
  }
}
