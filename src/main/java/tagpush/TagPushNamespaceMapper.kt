/*
 * Translates a push subscription namespace into its TagCategory; the when has no else branch, so
 * every namespace value needs its own branch to compile.
 */
package tagpush

import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

class TagPushNamespaceMapper {
    fun map(mcDPGNamespace: MCDPGPushSubscriptionNamespace): TagCategory = when (mcDPGNamespace) {
        MCDPGPushSubscriptionNamespace.Audio -> TagCategory.AUDIO
        MCDPGPushSubscriptionNamespace.Video -> TagCategory.VIDEO
        MCDPGPushSubscriptionNamespace.Games -> TagCategory.GAMES
    }
}
