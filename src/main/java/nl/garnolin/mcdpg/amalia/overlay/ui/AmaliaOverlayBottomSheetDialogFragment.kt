/*
 * Hosts a fragment, given as a class plus argument bundle, inside a bottom sheet dialog. The
 * companion create stores the class, its arguments and a draggable flag in this fragment's
 * arguments, and lazy properties read them back on first use. onStart configures the sheet each
 * time it starts, and onViewCreated places the child fragment into the inflated container. Any
 * cancel runs onCancel, which also finishes an AmaliaOverlayActivity host.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import nl.garnolin.mcdpg.amalia.overlay.databinding.McdpgOverlayHostFragmentBinding
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.util.platform.ext.setDraggable
import nl.garnolin.mcdpg.amalia.util.platform.ext.setFullscreen
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.ViewBindingLazy
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.ViewBindingLifecycle

class AmaliaOverlayBottomSheetDialogFragment : BottomSheetDialogFragment(), AmaliaOverlayCloseListener, OnBackPressedDispatcherOwner {

    /**
     * Exposed through OnBackPressedDispatcherOwner; onViewCreated forwards back presses to it.
     */
    override val onBackPressedDispatcher = OnBackPressedDispatcher()

    // Falls back to true only when the stored value has another type
    private val isDraggable: Boolean by lazy {
        try {
            this.arguments?.get(IS_DRAGGABLE) as Boolean
        } catch (e: ClassCastException) {
            true
        }
    }

    /**
     * A value of another type under the key becomes IllegalArgumentException, as do absent
     * arguments.
     */
    private val fragmentClass: Class<Fragment> by lazy {
        val fragmentArguments = this.arguments ?: throw IllegalArgumentException("No arguments passed")
        try {
            fragmentArguments.get(FRAGMENT_CLASS) as Class<Fragment>
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$FRAGMENT_CLASS argument is required.")
        }
    }
    private val fragmentArgs: Bundle by lazy {
        val fragmentArguments = this.arguments ?: throw IllegalArgumentException("No arguments passed")
        try {
            fragmentArguments.get(FRAGMENT_ARGS) as Bundle
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$FRAGMENT_ARGS argument is required.")
        }
    }

    /**
     * Context and view lifecycle owner go in as lambdas because neither exists yet when this
     * property is initialised.
     */
    private val binding by ViewBindingLazy(
        { requireContext() },
        { ViewBindingLifecycle.forLifecycleOwner(viewLifecycleOwner) },
        McdpgOverlayHostFragmentBinding::inflate,
        null
    )

    companion object {
        private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val FRAGMENT_ARGS = "FRAGMENT_ARGS"
        private const val IS_DRAGGABLE = "IS_DRAGGABLE"

        // The arguments bundle survives fragment recreation, so all three values live there rather
        // than in constructor parameters.
        fun create(fragmentClass: Class<Fragment>, fragmentArgs: Bundle, isDraggable: Boolean): AmaliaOverlayBottomSheetDialogFragment {
            val dialogFragment = AmaliaOverlayBottomSheetDialogFragment()
            dialogFragment.arguments = bundleOf(
                FRAGMENT_CLASS to fragmentClass,
                FRAGMENT_ARGS to fragmentArgs,
                IS_DRAGGABLE to isDraggable
            )
            return dialogFragment
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A host of any other type is left running, and super still runs either way.
        val fragmentActivity = requireActivity()
        (fragmentActivity as? AmaliaOverlayActivity)?.finish()

        super.onCancel(dialog)
    }

    override fun onOverlayCloseClicked() {
        // Cancelling rather than dismissing routes the close through onCancel, so the overlay
        // activity finishes too.
        requireDialog().cancel()
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists only after super.onStart, and this class keeps
        // BottomSheetDialogFragment's BottomSheetDialog, so the cast holds.
        with(dialog as BottomSheetDialog) {
            this.setDismissWithAnimation(true)
            this.setFullscreen()
            this.setDraggable(isDraggable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager
            .show("BottomSheetFragmentTag", binding.fragmentContainer.id, fragmentClass, fragmentArgs)

        // The lambda returns whether this dispatcher still has any enabled callback after handling
        // the press.
        onBackPressed {
            onBackPressedDispatcher.onBackPressed()
            onBackPressedDispatcher.hasEnabledCallbacks()
        }
    }
}
