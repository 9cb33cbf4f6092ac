/*
 * Lists the three categories a push subscription can be made under.
 */
package nl.garnolin.mcdpg.amalia.push.provider.model

public enum class MCDPGPushSubscriptionNamespace {
    Video,
    Audio,
    Games,
}
