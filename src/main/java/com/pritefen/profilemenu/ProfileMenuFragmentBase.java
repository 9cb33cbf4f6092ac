/*
 * Attaches Hilt to a fragment: the first attach wraps the host context, the component manager is
 * built lazily on first request, and the fragment is injected through ProfileMenuFragmentInjector
 * at most once. getContext, the layout inflater and the default ViewModel factory all pass through
 * Hilt, so what they create sees this fragment's component. None of this state is cleared on
 * detach, so a later attach to a different activity fails the check in onAttach(Activity).
 */
package com.pritefen.profilemenu;

import settings2.ProfileMenuFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ProfileMenuFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * False until the first attach runs ensureComponentContext, so getContext returns null before
   * then.
   */
  private boolean hasHiltContext;

  /** Lazily created manager of the generated component. */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ProfileMenuFragmentBase() {}

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Once the field is set, the volatile read skips the lock; the second check stops two
      // threads from each creating a manager.
      synchronized (componentLock) {
        if (componentManager == null) {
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
      // Set before the injector is called, so an inject call made during injection does nothing.
      injected = true;
      ((ProfileMenuFragmentInjector) generatedComponent())
          .injectProfileMenuFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After the first attach the wrapper keeps being returned even once the host is gone, unless
    // the flag read at that attach was false.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Super runs first so the wrapper is built around the newly attached host context rather than
    // null.
    super.onAttach(context);
    ensureComponentContext();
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
    ensureComponentContext();
    inject();
  }
}
