/*
 * Base for an activity that is injected once, as soon as its context is available, through a
 * listener registered in the constructor. The lazily created component manager provides two
 * things: the generated component used for injection, and a saved state handle holder that
 * onCreate stores and onDestroy clears. View models are created through Hilt's activity factory,
 * which wraps the default one.
 */
package com.pritefen.game;

import games.GamesDestinationFeedbackComponent;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GamesBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that a manager created inside the lock is fully visible to threads that read it
   * without the lock.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Stays null when the application is not a GeneratedComponentManager, so onDestroy then has
   * nothing to clear.
   */
  private SavedStateHandleHolder delegate;


  GamesBaseActivity() {
    super();
    addInjectionListener();
  }

  private boolean injected =false;
  private void addInjectionListener() {
    // Register a OnContextAvailableListener to inject the BaseActivity
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  // Passes the view model creation extras to an invalid saved state holder.
  private void injectIfNeeded() {
    Application app = getApplication();
    if (app instanceof GeneratedComponentManager) {
      // Creates the component manager on first use if the injection listener has not already done
      // so.
      delegate = componentManager().getSavedStateHandleHolder();
      if (delegate.isInvalid()) {
        delegate.setExtras(getDefaultViewModelCreationExtras());

      }
    }
  }

  /**
   * Returns a {@link ActivityComponentManager}, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Double-checked locking: the inner null test keeps two racing threads from each building
        // a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if(!injected) {
      // Set before injecting, so a repeated context-available event injects nothing more.
      injected = true;
      GamesDestinationFeedbackComponent injector = (GamesDestinationFeedbackComponent) generatedComponent();
      // The runtime instance must be a GamesDestinationFeedbackActivity, or this cast throws.
      injector.inject((GamesDestinationFeedbackActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the default view model creation extras are available to hand
    // to the holder.
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the holder taken in onCreate; it is null when the application check there failed.
    if(delegate != null) {
      delegate.clear();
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
