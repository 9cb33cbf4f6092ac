/*
 * Leaf rule that becomes active when an event's name equals its stored event's name. It can be
 * built from an event or from JSON, and its name is exposed as its single property.
 */
package rules

import events.Event
import org.json.JSONObject
import java.io.Serializable

/**
 * A leaf of the rule tree that matches events by name.
 */
class EventRule(private val event: Event, active: Boolean = false): AbstractRule(RuleType.LEAF, ArrayList(), active), Serializable {

    /**
     * Reads only the "name" field, and the rule starts inactive.
     */
    constructor(json: JSONObject): this(Event(json.getString("name")))

    override fun getProperties() = listOf(
        "name" to event.name
    )

    override fun evaluateNode(event: Event, activeStatuses: Map<String, Any>): Boolean {
        return this.event.name == event.name
    }

    override fun hasMatchingEvent(event: Event): Boolean {
        return this.event.name == event.name
    }

    override fun isEqualTo(rule: Rule): Boolean {
        // Beyond the shared id, active and type checks, the stored events must also be equal.
        return rule is EventRule && super.isEqualTo(rule) && event == rule.event
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
