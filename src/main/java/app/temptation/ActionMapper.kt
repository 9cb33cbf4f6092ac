/*
 * Builds LoginDrivers with a fixed source and medium, and uses templateId as the campaign.
 */
package app.temptation

import com.drasalor.auth.authentication.LoginDrivers
import com.pellatix.temptationsdk.data.model.Action

fun Action.toLoginDrivers(templateId: String): LoginDrivers {
    return LoginDrivers(
        source = "PZ",
        medium = "temptation_cb",
        campaign = templateId,
    )
}
