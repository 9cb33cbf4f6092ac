/*
 * Base for a fragment with a no-argument constructor whose members are injected once when it
 * attaches. A component manager, created lazily under a lock, yields the generated component that
 * inject() casts and calls. The first attach builds a context wrapper that getContext() then
 * returns, and both onAttach overloads prepare that wrapper before injecting. The activity
 * overload also refuses a second attach to a different activity. The view model factory and the
 * layout inflater are replaced by Hilt versions bound to this fragment.
 */
package com.pritefen.game;

import games.GamesDestinationFragmentComponent;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GamesBaseFragment extends Fragment implements GeneratedComponentManagerHolder{

  /**
   * Volatile so that a manager assigned inside the lock is visible in full to threads that skip
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  private boolean injected=false;

  GamesBaseFragment() {}

  // Cached wrapper around the fragment's context
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      // Created only on the first call, from the context of that attach; the flag on the next line
      // is read from the same context and is also fixed from then on.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns a {@link FragmentComponentManager}, creating it on first use.
   */

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The inner null test means only the first thread through the lock creates the manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }



  protected void inject() {
    if(!injected) {
      // Marked first, so the second onAttach overload running on the same attach does not inject
      // again.
      injected = true;
      GamesDestinationFragmentComponent injector = (GamesDestinationFragmentComponent) generatedComponent();
      // The runtime instance must be a GamesDestinationFragment, or this cast throws.
      injector.inject((GamesDestinationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment gets null here unless the fix flag was disabled when the wrapper was
    // built; then the cached wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }



  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a component-aware wrapper, so views it inflates see this fragment's
    // context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Fails if the fragment is attached again to a different activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on the first attach, when no wrapper exists yet; on later attaches the activity
    // behind the cached wrapper must equal the one passed in.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    inject();
  }



}
