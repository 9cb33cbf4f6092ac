/*
 * Leaf rule whose state comes from matching a status name against a StringMatcher, with no regard
 * to events.
 */
package rules

import app.filter.NamedStatus
import app.filter.StringMatcher
import events.Event

class StatusMatcherRule(
    val status: NamedStatus, private val matcher: StringMatcher
): AbstractRule(RuleType.LEAF, ArrayList(), false) {

    override fun evaluateNode(event: Event, activeStatuses: Map<String, Any>): Boolean {
        // Both the event and the active statuses are ignored; only the status name is matched.
        return matcher.matches(status.name)
    }

    override fun hasMatchingEvent(event: Event): Boolean {
        return false
    }

    override fun isEqualTo(rule: Rule): Boolean {
        return rule is StatusMatcherRule && super.isEqualTo(rule) && status == rule.status
    }
}
