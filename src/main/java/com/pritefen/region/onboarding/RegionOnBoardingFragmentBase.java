/*
 * Hooks a fragment into Hilt through RegionOnBoardingFragmentInjector. Attaching builds a context
 * wrapper once and injects once, with the component obtained from a manager that is created lazily
 * under a lock. The inflater, getContext and the default ViewModel factory also go through Hilt.
 * Since the wrapper survives detach, onAttach(Activity) rejects a second attach to a different
 * activity.
 */
package com.pritefen.region.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.region.onboarding.RegionOnBoardingFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class RegionOnBoardingFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built from super.getContext() at first attach and never cleared; findActivity on it gives the
   * activity compared in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  /** Lazily created manager of the generated component. */
  private volatile FragmentComponentManager componentManager;

  /**
   * Dedicated lock object, used only while creating the manager.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  RegionOnBoardingFragmentBase() {}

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
      synchronized (componentLock) {
        if (componentManager == null) {
          // Reached at most once: the outer check skips the lock once set, the inner one catches a
          // thread that waited on it.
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
      // The flag flips first, so repeated attaches or both onAttach overloads inject only once.
      injected = true;
      ((RegionOnBoardingFragmentInjector) generatedComponent())
          .injectRegionOnBoardingFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only while no host is attached and the flag read at first attach was false; before any
    // attach that is always the case.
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
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned clone has a wrapped context, so views it inflates can find this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through getComponentManager, so the first call creates the manager if nothing
    // has yet.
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
