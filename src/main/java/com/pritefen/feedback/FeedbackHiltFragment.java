/*
 * Base for a fragment whose members are injected once when it attaches. A lazily created component
 * manager supplies the generated component that inject() uses. A context wrapper built at the
 * first attach is then returned by getContext(). Both onAttach overloads build the wrapper before
 * injecting, and the activity overload also rejects reattachment to another activity. The view
 * model factory and the layout inflater are swapped for Hilt versions tied to this fragment.
 */
package com.pritefen.feedback;

import feedback.FeedbackFragmentComponent;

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

public abstract class FeedbackHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager published inside the lock is seen fully by threads that read it
   * without locking.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  // Set once the members of this fragment have been injected.
  private boolean injected = false;

  FeedbackHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Cached wrapper around the fragment's context
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      // Built once from the context of the first attach; later calls keep this wrapper and the
      // flag read on the next line.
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
        // The second null test inside the lock stops two threads that both passed the outer test
        // from each creating a manager.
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

  /**
   * Injects the members of this fragment once.
   */
  protected void inject() {

    if (!injected) {

      // Set before injecting, so a second onAttach call during the same attach injects nothing
      // more.
      injected = true;
      FeedbackFragmentComponent injector = (FeedbackFragmentComponent) generatedComponent();
      // The runtime instance must be a FeedbackFragment, or this cast throws.
      injector.inject((FeedbackFragment) UnsafeCasts.unsafeCast(this));

    }

  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the flag read when the wrapper was built turned the
    // check off; in that case the earlier wrapper is returned.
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
    // Views inflated through the returned clone get a context wrapper tied to this fragment rather
    // than the plain inflater context.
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
    ContextWrapper wrapper = this.contextWrapper;
    // On the first attach the wrapper is still null and the check passes; after that, the activity
    // found through the cached wrapper must be this same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    inject();
  }


}
