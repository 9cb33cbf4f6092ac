/*
 * Connects SectionsMenuFragment to a Hilt fragment component through injectSectionsMenuFragment.
 * Attaching builds a context wrapper once and injects once; getContext and the layout inflater
 * expose wrapped contexts so code in the fragment resolves against the same component, and
 * componentManager creates that component's manager lazily.
 */
package com.pritefen.section.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import menu.sections.SectionsMenuEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Base fragment that injects its dependencies through Hilt when attached.
public abstract class InjectableSectionsMenuFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Created once by ensureContextWrapper around the context from Fragment.getContext, then reused.
   */
  private ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix with the wrapper; when true, getContext still returns the
   * wrapper after detach.
   */
  private boolean useLegacyContextFix;

  private boolean injected = false;

  InjectableSectionsMenuFragment() {
  }

  @Override
  @CallSuper
  public Context getContext() {
    // With no host context and the legacy flag off, callers get null just as from
    // Fragment.getContext.
    if (super.getContext() == null && !useLegacyContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      useLegacyContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking over a volatile field: after the first creation no lock is taken.
    if (componentManager == null) {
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

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat from the other onAttach overload does
      // nothing.
      injected = true;
      ((SectionsMenuEntryPoint) generatedComponent()).injectSectionsMenuFragment((SectionsMenuFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // An existing wrapper must point at the activity now attaching; a different activity means the
    // instance outlived its host, and checkState throws.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context is wrapped for this fragment, so inflated views reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Defaults view models to Hilt's fragment factory, backed by the framework factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
