package app.di2

import android.content.Context
import app.elvetor.PushChannelRepository
import app.elvetor.PushChannelRepository2

/** Bindings of the push channels the device is registered for. */
object PushModule {
    @JvmName("providePushChannelRepository")
    internal fun providePushChannelRepository(context: Context): PushChannelRepository =
        PushChannelRepository(context.applicationContext)

    fun providePushChannelRepository2(): PushChannelRepository2 = PushChannelRepository2()
}
