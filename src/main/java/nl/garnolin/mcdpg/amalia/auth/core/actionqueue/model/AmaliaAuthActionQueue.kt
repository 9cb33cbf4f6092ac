/*
 * Ordered, Parcelable list of actions that can travel as a single intent extra.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmaliaAuthActionQueue(val values: List<AmaliaAuthAction>) : Parcelable
