package rules

import events.Event
import java.io.Serializable

class AndRule(mChildRules: ArrayList<Rule>, active: Boolean = false): AbstractRule(RuleType.AND, mChildRules, active), Serializable {

    /**
     * An empty child list yields true.
     */
    override fun evaluateNode(event: Event, activeStatuses: Map<String, Any>): Boolean {
        var result = true
        for (rule in childRules) {
            // Each child is evaluated so it records its active state; a child that is
            // neither matched now nor active from before fails the conjunction.
            if (!rule.evaluate(event, activeStatuses) && !rule.isActive) {
                result = false
            }
        }
        return result
    }

    /**
     * Needs the other rule to be an AndRule as well, then compares id, active flag and children.
     */
    override fun isEqualTo(rule: Rule): Boolean {
        if (rule !is AndRule) return false
        return super.isEqualTo(rule)
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
