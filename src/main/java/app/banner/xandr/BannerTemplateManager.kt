/*
 * Resolves which native template to use for an ad slot from the product configuration. Each
 * product holds ordered template configs whose conditions are OR-ed groups of AND-ed slot rules.
 * The first config that matches the slot names a template, which is then looked up by name in
 * templates.
 */
package app.banner.xandr

import be.pellatix.advertising.banner.xandr.model.Condition
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product
import be.pellatix.advertising.banner.xandr.model.Template

class BannerTemplateManager(
    private val products: List<Product>,
    private val templates: List<NativeTemplate>
) {

    /**
     * Returns null when the product is unknown, when no config matches, or when the named template
     * is absent; duplicate names resolve to the first entry.
     */
    private fun findNativeTemplate(slotName: String, productName: String): NativeTemplate? {
        val product = products.find { it.name == productName }
        val templateConfig = product?.templates?.firstOrNull { templateConfig ->
            templateConfig.conditions.anyConditionMatches(slotName)
        }
        val templateName = templateConfig?.template
        return templateName?.let { name ->
            templates.find { it.name == name }
        }
    }

    fun findTemplate(slotName: String, productName: String?, defaultProductName: String? = null): NativeTemplate? {
        // Only a leading "!" is stripped, so "!news" becomes "news". A null from that lookup also
        // falls through to defaultProductName, so an unmatched product still gets the default
        // tried.
        return productName?.let { productName ->
            val actualProductName = if (productName.contains("!")) {
                productName.removePrefix("!")
            } else {
                productName
            }
            findNativeTemplate(slotName, actualProductName)
        } ?: run {
            if (defaultProductName != null) {
                findNativeTemplate(slotName, defaultProductName)
            } else {
                null
            }
        }
    }

    /** The template of that name (a leadform's own template), or null. */
    fun getTemplate(name: String?): NativeTemplate? = templates.find { it.name == name }

    /**
     * An empty group matches any slot, and a condition on any field other than "slot" makes the
     * group fail.
     */
    private fun List<Condition>.allMaybeMatch(slotName: String): Boolean =
        isEmpty() || all { it.field == "slot" && it.value == slotName }

    /**
     * An empty list matches every slot. For example, [[slot=top],[slot=bottom]] matches "bottom"
     * through its second group.
     */
    private fun List<List<Condition>>.anyConditionMatches(slotName: String): Boolean =
        isEmpty() || any { it.allMaybeMatch(slotName) }

    companion object
}
