/*
 * Header names for sending the account and device identifiers.
 */
package nl.garnolin.mcdpg.amalia.network.client.mcworld

internal object MyChannelsWorldHeader {
    internal const val ACCOUNT_ID = "x-mychannels-account-id"
    internal const val DEVICE_ID = "x-mychannels-device-id"
}
