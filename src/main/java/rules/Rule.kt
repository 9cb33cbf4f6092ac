/*
 * Contract for a serializable rule tree node with an id, type, active flag and children. The
 * default isEqualTo compares id, active flag, type and child lists.
 */
package rules

import events.Event
import java.io.Serializable

interface Rule: Serializable {

    val id: String
    val type: RuleType
    val isActive: Boolean
    val childRules: ArrayList<Rule>

    fun evaluate(event: Event, activeStatuses: Map<String, Any>): Boolean
    fun hasMatchingEvent(event: Event): Boolean
    fun reset()

    fun getProperties() = listOf<Pair<String, Any>>()

    fun isEqualTo(rule: Rule): Boolean {
        return id == rule.id
            && isActive == rule.isActive
            && type == rule.type
            && childRulesEqual(childRules, rule.childRules)
    }

    private fun childRulesEqual(first: ArrayList<Rule>, second: ArrayList<Rule>): Boolean {
        // List equality calls each child's equals, which for AbstractRule goes through isEqualTo,
        // so the comparison recurses down both trees.
        return first == second
    }
}
