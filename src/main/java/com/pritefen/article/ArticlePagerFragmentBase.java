/*
 * Gives ArticlePagerFragment Hilt member injection via a fragment-level component held by a
 * once-created FragmentComponentManager. Each onAttach overload first builds a component-aware
 * context wrapper if none exists, then calls inject, which is guarded so it runs once. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory return Hilt-aware replacements for
 * Fragment's defaults.
 */
package com.pritefen.article;

import app.article.ArticlePagerEntryPoint;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that wires {@link ArticlePagerFragment} into its Hilt component.
 */
public abstract class ArticlePagerFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * The wrapper stays null until initializeComponentContext first runs, and is then kept and
   * reused.
   */
  private ContextWrapper componentContext;
  private boolean contextCreated;

  /**
   * Only subclasses in this package can call this constructor. layoutId is forwarded to Fragment,
   * which inflates it by default.
   */
  ArticlePagerFragmentBase(int layoutId) {
    super(layoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is computed once from the base context, alongside the wrapper, and getContext
      // checks it while detached.
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Cached component manager, created once under componentManagerLock.
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking idiom, if the component manager is cached return it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * This is an override point. componentManager() invokes it at most once and caches what it
   * returns.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the inherited factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Initialize the componentContext, but only if we haven't already initialized it.
    initializeComponentContext();
    // super.onAttach(Context) may already have run onAttach(Activity), and with it inject; the
    // injected flag prevents a second injection.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapper bound to this fragment's component rather than the
    // plain inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is marked before injecting. The explicit cast fails unless this instance is an
      // ArticlePagerFragment.
      injected = true;
      ((ArticlePagerEntryPoint) generatedComponent())
          .injectArticlePagerFragment(((ArticlePagerFragment)UnsafeCasts.unsafeCast(this)));
    }
  }

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The wrapper is null on the first attach, which passes the check. Re-attaching to a different
    // activity throws IllegalStateException.
    ContextWrapper wrapper = componentContext;
    // An already created context must belong to the same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // When there is no base context and the flag is false, this returns null. In every other case
    // it returns the wrapper, creating it first if needed.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
