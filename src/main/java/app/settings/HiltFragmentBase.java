package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;

import app.common.LoginPromptDialogFragment;

import com.pritefen.settings.DarkModeDialogFragment;

import wf.f_2;

import yf.c_2;
import yf.d_2;
import yf.e_2;

public abstract class HiltFragmentBase extends LoginPromptDialogFragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Creates the wrapper only once; later attaches reuse the context from the first.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            contextReady = sf.a_2.a(super.getContext());

        }
    }

    /**
     * Double-checked locking: volatile makes the manager visible to other threads, and the lock
     * stops a second creation.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    // Injects the dialog's fields once through the generated component.
    protected void injectIfNeeded() {
        // The flag is set before injecting, so the second onAttach overload does nothing.
        if (!injected) {
            injected = true;
            ((DarkModeDialogFragmentInjector)
                    q())
                    .inject((DarkModeDialogFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Stays null until attached, unless contextReady was set by an earlier ensureContext.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public  m0_2.c_2 getDefaultViewModelProviderFactory() {
        return vf.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public  LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflate with the wrapped context; the base inflater is
        // unchanged.
        return baseLayoutInflater.cloneInContext(f_2.c(baseLayoutInflater, this));
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks that a reattach uses the same activity the wrapper was built on.
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
