/*
 * Binds the inflated host layout to typed fields and checks at bind time that the fragment
 * container exists. Both inflate overloads end in bind, which looks the container up under the
 * root and fails fast when it is missing.
 */
package nl.garnolin.mcdpg.amalia.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.overlay.R;

/**
 * View binding for the mcdpg_overlay_host_fragment layout: a FrameLayout holding the container the
 * overlay's fragment is placed in.
 */
public final class McdpgOverlayHostFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout fragmentContainer;

    private McdpgOverlayHostFragmentBinding(FrameLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static McdpgOverlayHostFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static McdpgOverlayHostFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards, so the parent's layout
        // params apply while bind still receives the layout's own root. attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.mcdpg_overlay_host_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static McdpgOverlayHostFragmentBinding bind(View rootView) {
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
            // The message carries the resource name of the absent view rather than its numeric id.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast, so a layout whose root is not a FrameLayout throws ClassCastException
        // here.
        return new McdpgOverlayHostFragmentBinding((FrameLayout) rootView, fragmentContainer);
    }
}
