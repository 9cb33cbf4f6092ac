/*
 * Base node of a rule tree that keeps a rule type, child rules, an active flag and a random id.
 * evaluate latches: once evaluateNode returns true, the rule stays active and later calls skip
 * evaluateNode until reset() clears this rule and every descendant. Subclasses supply
 * evaluateNode; equality goes through isEqualTo.
 */
package rules

import events.Event
import java.io.Serializable
import java.util.UUID

abstract class AbstractRule(
    private val ruleType: RuleType,
    override val childRules: ArrayList<Rule>,
    private var active: Boolean
): Rule, Serializable {

    /**
     * A new random id per instance, and isEqualTo compares ids, so two rules built separately with
     * the same content are never equal.
     */
    private val uuid = UUID.randomUUID().toString()

    override val type: RuleType get() = ruleType
    override val isActive get() = active
    override val id get() = uuid

    abstract fun evaluateNode(event: Event, activeStatuses: Map<String, Any>): Boolean

    fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * True when any child reports a match, so a rule with no children returns false.
     */
    override fun hasMatchingEvent(event: Event): Boolean {
        for (rule in childRules) {
            if (rule.hasMatchingEvent(event)) {
                return true
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Rule) {
            return false
        }

        return isEqualTo(other)
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + childRules.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun reset() {
        setActive(false)
        for (rule in childRules) {
            rule.reset()
        }
    }

    /**
     * An inactive rule is evaluated again on each call; an active one returns true without calling
     * evaluateNode.
     */
    override fun evaluate(event: Event, activeStatuses: Map<String, Any>): Boolean {
        if (!isActive) {
            setActive(evaluateNode(event, activeStatuses))
        }
        return isActive
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
