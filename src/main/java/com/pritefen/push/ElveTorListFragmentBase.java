package com.pritefen.push;

import app.elvetor.ElveTorListFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contexts.ComponentContextFactory;

import viewmodels.HiltViewModelFactory;

import managers.FragmentComponentManager;

import components.ContextUnwrapper;
import components.GeneratedComponentHolder;
import components.Preconditions;

public abstract class ElveTorListFragmentBase extends Fragment implements GeneratedComponentHolder {
  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  /** Lazily created manager of the generated component. */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private constructor: subclasses must live in this package.
   */
  ElveTorListFragmentBase() {}

  /**
   * Both fields are filled only on the first call, from the context present at that moment.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = ComponentContextFactory.isHiltContext(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager getComponentManager() {
    // The first read takes no lock; volatile makes it safe, and the re-check under the lock means
    // only one manager is ever created.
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

  /**
   * Injects the fragment through the generated component, only once.
   */
  protected void inject() {
    // Setting the flag first means the two onAttach overloads cannot inject twice.
    if (!injected) {
      injected = true;
      ((ElveTorListFragmentInjector) generatedComponent())
          .injectElveTorListFragment(ContextUnwrapper.unwrap(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when detached and no Hilt context was seen, rather than wrapping a null
    // context.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    // Created once; later calls return the same wrapper.
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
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
    // The clone carries the component context, so views inflated here resolve against it.
    return inflater.cloneInContext(FragmentComponentManager.createLayoutInflater(inflater, this));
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
        || FragmentComponentManager.unwrapActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
