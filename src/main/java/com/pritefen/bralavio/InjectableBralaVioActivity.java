/*
 * Hooks the concrete BralaVioActivity up to a Hilt activity component. A listener registered in
 * the constructor injects during super.onCreate, before setupInjectionHelper; onCreate then takes
 * the saved-state holder from the same lazily created component manager, and onDestroy clears it.
 */
package com.pritefen.bralavio;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.bralavio.BralaVioAttachable;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Base activity that injects BralaVioActivity once its context is available.
public abstract class InjectableBralaVioActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that skips the lock in componentManager still sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stays null unless the Application is a GeneratedComponentManager, hence the null check in
   * onDestroy.
   */
  private SavedStateHandleHolder injectionHelper;

  private boolean injected = false;

  InjectableBralaVioActivity() {
    registerInjectionListener();
  }

  /**
   * Injection has to run when the context is attached, so members are ready before onCreate's
   * remaining steps.
   */
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void setupInjectionHelper() {
    if (getApplication() instanceof GeneratedComponentManager) {
      injectionHelper = componentManager().getSavedStateHandleHolder();
      // Only a holder reported invalid is given the default creation extras; a valid one keeps
      // what it has.
      if (injectionHelper.isInvalid()) {
        injectionHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer test skips the lock once a manager exists, the inner one
    // stops racing threads from creating two.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // Runs at most once per instance, even if the listener fires again.
    if (!injected) {
      // The cast requires every concrete subclass to be BralaVioActivity; any other subclass
      // fails here with a ClassCastException.
      injected = true;
      ((BralaVioAttachable) generatedComponent())
          .attachTo((BralaVioActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupInjectionHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (injectionHelper != null) {
      injectionHelper.clear();
    }
  }
}
