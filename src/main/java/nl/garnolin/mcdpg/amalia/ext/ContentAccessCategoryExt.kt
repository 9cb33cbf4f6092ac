/*
 * Only the PayWall category counts as premium; Free and LoginWall both return false.
 */
package nl.garnolin.mcdpg.amalia.ext

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

fun ContentAccessCategory.isPremium(): Boolean =
    when (this) {
        ContentAccessCategory.PayWall -> true
        ContentAccessCategory.Free, ContentAccessCategory.LoginWall -> false
    }
