/*
 * Gives ArticleDetailNativeFragment Hilt member injection through a fragment-level component. A
 * FragmentComponentManager is created once and supplies that component. Both onAttach overloads
 * lazily wrap the host context and then call inject, which performs the injection only once.
 * getContext, the layout inflater and the default view-model factory all hand out Hilt-aware
 * versions of what Fragment normally returns.
 */
package com.pritefen.article;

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

import app.article.ArticleDetailEntryPoint;

/**
 * Base fragment that wires {@link ArticleDetailNativeFragment} into its Hilt component.
 */
public abstract class ArticleDetailFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Component-aware wrapper around the host context. It stays null until the first attach or
   * getContext call builds it, and it is then reused for the rest of the fragment's life.
   */
  private ContextWrapper componentContext;
  private boolean contextCreated;

  /**
   * The constructor is package-private, so only subclasses in this package can extend this class.
   * The layout id goes to Fragment's constructor, which uses it for the default view creation.
   */
  ArticleDetailFragmentBase(int layoutId) {
    super(layoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The result of the Hilt flag check is evaluated on the base context. getContext reads it to
      // decide whether to return null while the fragment is detached.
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
   * Subclasses may override this method. componentManager() calls it at most once and caches the
   * result.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory receives the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Initialize the componentContext, but only if we haven't already initialized it.
    initializeComponentContext();
    // When the host is an activity, androidx calls onAttach(Activity) from inside
    // super.onAttach(Context), so injection may already have happened; the injected flag turns
    // this call into a no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is bound to a component wrapper, so views inflated through it get a context tied
    // to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so the second onAttach path skips injection. The cast
      // requires the runtime instance to be an ArticleDetailNativeFragment.
      injected = true;
      ((ArticleDetailEntryPoint) generatedComponent())
          .injectArticleDetailNativeFragment(((ArticleDetailNativeFragment)UnsafeCasts.unsafeCast(this)));
    }
  }

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // On the first attach the wrapper is still null and the check passes. A later attach with a
    // different activity makes checkState throw IllegalStateException.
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
    // If the fragment is detached and the flag is false, this returns null. Otherwise it builds
    // the wrapper if needed and returns it, which also happens after detach when the flag is true.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
