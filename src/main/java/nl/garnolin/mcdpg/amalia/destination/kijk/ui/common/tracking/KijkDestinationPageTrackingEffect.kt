/*
 * Registers a lifecycle observer on the current lifecycle owner that sends a page view to a
 * tracking reducer obtained from Koin on each resume, and removes that observer when the effect is
 * disposed.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tracking

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMetaData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Reports a page view for [data] every time the current lifecycle owner is resumed.
 * Nothing is tracked without data or in inspection mode.
 */
@Composable
internal fun KijkDestinationPageTrackingEffect(data: AmaliaKijkMetaData?) {
    if (data == null || LocalInspectionMode.current) return

    val reducer: KijkDestinationTrackingReducer =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner disposes the old observer before one is registered on the
    // new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                reducer.onPageView(data)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer here stops page views once this composable leaves the composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
