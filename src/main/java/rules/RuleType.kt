/*
 * Two kinds only: a node that combines by AND, or a standalone leaf.
 */
package rules

/** The kind of a rule node: an AND over its child rules, or a leaf that matches on its own. */
enum class RuleType {
    AND,
    LEAF
}
