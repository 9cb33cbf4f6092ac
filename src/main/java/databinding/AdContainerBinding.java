/*
 * Binds the three child views of the ad_container merge layout to typed fields. inflate adds the
 * layout to the parent, and bind looks the views up by id, throwing as soon as one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritefen.R;

/** View binding for the ad_container layout, a merge layout inflated into AdContainerView. */
public final class AdContainerBinding implements ViewBinding {
    public final TextView adContainerTitleTextView;
    public final ConstraintLayout adContainerLayout;
    public final TextView adContainerLabelTextView;
    private final View rootView;

    private AdContainerBinding(View rootView, TextView adContainerTitleTextView, ConstraintLayout adContainerLayout, TextView adContainerLabelTextView) {
        this.rootView = rootView;
        this.adContainerTitleTextView = adContainerTitleTextView;
        this.adContainerLayout = adContainerLayout;
        this.adContainerLabelTextView = adContainerLabelTextView;
    }

    public static AdContainerBinding bind(View rootView) {
        // Starts as the title id, the first one checked, and each later check moves it to the id
        // that failed, so the exception names the first missing view. For example, with title and
        // layout found but the label missing, it names ad_container_label_text_view.
        int missingId = R.id.ad_container_title_text_view;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, missingId);
        if (title != null) {
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ad_container_layout);
            if (layout != null) {
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_container_label_text_view);
                if (label != null) {
                    return new AdContainerBinding(rootView, title, layout, label);
                }
                missingId = R.id.ad_container_label_text_view;
            } else {
                missingId = R.id.ad_container_layout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static AdContainerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own, so the parent is required and becomes the
        // binding's root; a null parent throws with the message parent.
        if (parent != null) {
            inflater.inflate(R.layout.ad_container, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
