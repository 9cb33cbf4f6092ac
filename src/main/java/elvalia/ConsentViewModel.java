/*
 * Holds a social-media consent flag in a state flow, starting as false and refreshed from the
 * privacy gate on construction and on demand.
 */
package elvalia;

import app.privacy.ConsentPurpose;
import app.privacy.PrivacyGateManager;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConsentViewModel extends ViewModel {
    private final MutableStateFlow consentState;

    public ConsentViewModel() {
        this.consentState = StateFlowKt.MutableStateFlow(new ConsentState(false));
        refreshConsent();
    }

    public final void refreshConsent() {
        // Compare-and-set loop: if another thread replaced the state between the read and the set,
        // it rereads and asks the gate again, so a stale copy never overwrites a newer value.
        while (true) {
            Object value = this.consentState.getValue();
            boolean hasPurposeConsent = PrivacyGateManager.INSTANCE.hasPurposeConsent(ConsentPurpose.SOCIAL_MEDIA);
            if (this.consentState.compareAndSet(value, ((ConsentState) value).copy(hasPurposeConsent))) {
                return;
            }
        }
    }

    /**
     * Exposes the mutable flow only through its read-only type, so callers cannot set the state
     * directly.
     */
    public final StateFlow<ConsentState> getConsentState() {
        return this.consentState;
    }
}
