/*
 * Supplies a Hilt fragment component to a login-prompt dialog fragment and fills its fields
 * through ReadLaterFragmentInjector. Either onAttach overload first builds the context wrapper and
 * then calls injectOnce, which gets the component from a FragmentComponentManager created on first
 * use. getContext and the layout inflater both hand out wrappers made by
 * FragmentComponentManager.createContextWrapper.
 */
package readlater;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritefen.readlater.articles.ReadLaterRequestLoginFragment;

import app.common.LoginPromptDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class for ReadLaterRequestLoginFragment: wraps the fragment's context
 * and injects the fragment once when it is attached.
 */
public abstract class ReadLaterHiltFragment extends LoginPromptDialogFragment
        implements GeneratedComponentManager<Object> {

    // created lazily on first use
    private volatile FragmentComponentManager componentManager;

    /**
     * Lock for the double-checked creation in getComponentManager; the field is volatile, so a
     * thread that skips the lock still sees a fully built manager.
     */
    private final Object componentLock = new Object();

    /**
     * Set before the injector runs, so when both onAttach overloads fire for one attach, the
     * fields are injected only once.
     */
    private boolean injected = false;

    /**
     * Wrapper around super.getContext(), built on the first attach or getContext call; nothing
     * here clears it.
     */
    private ContextWrapper baseContext;

    /**
     * Holds the result of isFragmentGetContextFixDisabled, read when the wrapper is built; when it
     * is true, getContext returns the wrapper even after the base context is gone.
     */
    private boolean contextReady;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ReadLaterFragmentInjector injector =
                    (ReadLaterFragmentInjector) generatedComponent();
            // This requires the generated component to implement ReadLaterFragmentInjector, or the
            // checked cast throws ClassCastException; the unsafeCast of this is not checked.
            injector.injectFragment((ReadLaterRequestLoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeContext() {
        // Built only once, so a later attach keeps the first wrapper, and the Activity overload
        // compares against that wrapper.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context, null is returned unless the flag is true; otherwise the wrapper is
        // built if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt provide view-model factories, with the superclass factory passed as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injectOnce, so getContext already returns it while the
        // fields are being injected.
        initializeContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so views inflated for this fragment get the
        // component-aware context.
        return li.cloneInContext(FragmentComponentManager.createContextWrapper(li, this));
    }

    /** returns the same lazily-created FragmentComponentManager. */
    public final FragmentComponentManager getComponentManager() {
        // The first check runs without locking, and the second check under componentLock stops two
        // threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // The first attach passes because the wrapper is still null; a later attach to a different
        // activity than the one in the stored wrapper throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt"
                        + " Fragments should not be retained.");
        initializeContext();
        injectOnce();
    }

}
