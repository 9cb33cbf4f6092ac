/*
 * Builds the push channel objects. The suggestions use case is built on PushChannelRepository, so
 * that repository has to be provided first.
 */
package app.di2

import android.content.Context
import app.elvetor.PushChannelRepository
import app.elvetor.PushChannelRepository2
import app.push.suggestions.NotificationSuggestionsUseCase

/** Bindings of the push channels the device is registered for. */
object PushModule {
    /**
     * Only the application context reaches the repository, never the context passed in.
     */
    @JvmName("providePushChannelRepository")
    internal fun providePushChannelRepository(context: Context): PushChannelRepository =
        PushChannelRepository(context.applicationContext)

    @JvmName("provideNotificationSuggestionsUseCase")
    internal fun provideNotificationSuggestionsUseCase(repository: PushChannelRepository): NotificationSuggestionsUseCase =
        NotificationSuggestionsUseCase(repository)

    /**
     * Takes no inputs, because PushChannelRepository2 reaches its preferences through the
     * application instance.
     */
    fun providePushChannelRepository2(): PushChannelRepository2 = PushChannelRepository2()
}
