/*
 * Builds the ad config from a static JSON string, then patches it with each client-side block
 * whose conditions match the device context and client targeting. Matching blocks are kept in list
 * order, and their edits are folded over a plain-value copy of the same JSON through
 * ConditionalConfigManipulator, which is then decoded again. A block's conditions form an OR of
 * AND groups.
 */
package ads.config

import app.support.toJsonElement
import app.support.toPlainValue
import android.content.Context
import app.config.json.ConditionalConfigParser
import be.pellatix.advertising.banner.model.Condition
import be.pellatix.advertising.banner.model.ConditionalConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import config2.Condition2

internal class ConditionalAdConfigProvider(
    private val adConfigSerializer: ConditionalConfigParser = ConditionalConfigParser(),
    private val conditionalConfigManipulator: ConditionalConfigManipulator = ConditionalConfigManipulator()
): AdConfigProvider {
    override fun provideConfig(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, Any>,
    ): ConfigServiceAdConfig {
        // The typed decode is used to read clientSideConfigs, and it is returned as is when no
        // block matches.
        val config =  adConfigSerializer.decodeFromString(ConfigServiceAdConfig.serializer(), staticConfig)
        val conditions = config.clientSideConfigs.map { clientSideConfig ->
            if (anyConditionsMet(clientSideConfig.conditions, context, clientTargeting)) {
                clientSideConfig
            } else {
                null
            }
        }.filterNotNull()
        return if (conditions.isEmpty()) {
            config
        } else {
            // The manipulator changes only MutableMap and MutableList values, so the string is
            // reparsed into plain values before folding.
            val appConfig = adConfigSerializer.parseConfig(staticConfig).toPlainValue()
            // Blocks apply in order, so a later block sees the changes of earlier ones.
            val updatedConfig = conditions.fold(appConfig) { acc, clientSideConfig ->
                applyConfigs(acc, clientSideConfig.config)
            }

            adConfigSerializer.decodeFromElement(ConfigServiceAdConfig.serializer(), updatedConfig.toJsonElement())
        }
    }

    private fun applyConfigs(
        target: Any?,
        configs: List<ConditionalConfig>,
    ): Any? {
        return configs.fold(target) { acc, config ->
            conditionalConfigManipulator.apply(acc, config)
        }
    }

    private fun anyConditionsMet(
        conditions: List<List<Condition>>,
        context: Context,
        clientTargeting : Map<String, Any?>,
    ): Boolean {
        // An empty outer list makes any return false, so that block never applies.
        return conditions.any { allConditionsMet(it, context, clientTargeting) }
    }

    private fun allConditionsMet(
        conditions: List<Condition>,
        context: Context,
        clientTargeting : Map<String, Any?>,
    ): Boolean {
        // Condition2.create runs for every condition even after one fails, because only matches is
        // short-circuited by the &&; an empty group yields true.
        return conditions.fold(true) { allMet, condition ->
            val value = Condition2.create(
                context = context,
                conditionField = condition.field,
                clientTargeting = clientTargeting,
                )?.value
            allMet && condition.matches(value)
        }
    }
}
