/*
 * Leaf rule that is active when the active statuses map holds the status key with a value equal to
 * the status value.
 */
package rules

import app.filter.KeyedStatus
import events.Event

class StatusRule(val status: KeyedStatus): AbstractRule(RuleType.LEAF, ArrayList(), false) {

    override fun evaluateNode(event: Event, activeStatuses: Map<String, Any>): Boolean {
        val value = activeStatuses[status.key]
        // A missing key yields null, so it matches only when status.value is null.
        return value == status.value
    }

    override fun hasMatchingEvent(event: Event): Boolean {
        return false
    }

    override fun isEqualTo(rule: Rule): Boolean {
        if (rule !is StatusRule) return false
        // Unlike the other rules, this skips the base checks, so id and active state do not affect
        // equality.
        return status.key == rule.status.key && status.value == rule.status.value
    }
}
