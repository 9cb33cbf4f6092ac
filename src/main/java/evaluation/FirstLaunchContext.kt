/*
 * Looks the priority up among the shown campaign priorities: with {3, 5}, priority 5 is no first
 * launch, but priority 4 is.
 */
package evaluation

/**
 * Whether the survey's campaign is shown for the first time, for first launch conditions: the
 * campaign with [priority] counts as first launched until it has been shown once.
 */
class FirstLaunchContext(private val shownCampaignPriorities: Set<Int>) : EvaluationContext() {
    fun fetchFirstLaunch(priority: Int): Boolean = priority !in shownCampaignPriorities
}
