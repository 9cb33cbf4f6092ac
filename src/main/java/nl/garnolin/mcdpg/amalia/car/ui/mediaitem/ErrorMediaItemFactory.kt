package nl.garnolin.mcdpg.amalia.car.ui.mediaitem

import C2.E_2
import C2.y
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.car.ui.R
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class ErrorMediaItemFactory(
    private val stringProvider: StringProvider,
    private val resourceHelper: AmaliaResourceProvider
) {

    private fun createGenericErrorItem(): y {
        val metadataBuilder = E_2.b_2()
            .q0(stringProvider.getString(StringKey.Car.Error.Default))
            .b0(0)
            .o0(stringProvider.getString(StringKey.Common.Error.Generic))
            .S(resourceHelper.getDrawableUri(R.drawable.mcdpg_car_ic_alert))
            .e0(false)
        // Error items share one fixed route and are not playable, so selecting one leads nowhere.
        return y.c_2()
            .e("/empty")
            .f(metadataBuilder.J())
            .a()
    }

    private fun createNetworkErrorItem(): y {
        val metadataBuilder = E_2.b_2()
            .q0(stringProvider.getString(StringKey.Car.Error.Network))
            .b0(0)
            .o0(stringProvider.getString(StringKey.Common.Error.NetworkLong))
            .S(resourceHelper.getDrawableUri(R.drawable.mcdpg_car_ic_no_network))
            .e0(false)

        return y.c_2()
            .e("/empty")
            .f(metadataBuilder.J())
            .a()
    }

    /**
     * Only the network-unavailable case gets its own message; every other failure, including
     * unknown throwables, shows the generic error.
     */
    fun create(e: Throwable): y {
        when (e) {
            is AmaliaNetworkException -> when (e) {
                AmaliaNetworkException.NetworkError -> return createNetworkErrorItem()
                is AmaliaNetworkException.HttpError -> return createGenericErrorItem()
                AmaliaNetworkException.SerializationError -> return createGenericErrorItem()
            }

            else -> return createGenericErrorItem()
        }
    }
}
