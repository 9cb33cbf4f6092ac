/*
 * Sets the push service's injected fields from the application's Hilt component before the
 * Firebase service's own creation runs.
 */
package app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.pritefen.notifications.PushNotificationService
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of the push service: on creation its @Inject fields are set by the application's
 * component through [Injector].
 */
abstract class BasePushMessagingService : FirebaseMessagingService() {

    interface Injector {
        fun inject(service: PushNotificationService)
    }

    /**
     * Both casts throw ClassCastException if the application component does not implement Injector
     * or the service is not a PushNotificationService.
     */
    override fun onCreate() {
        ((application as GeneratedComponentManager<*>).generatedComponent() as Injector)
            .inject(this as PushNotificationService)
        super.onCreate()
    }
}
