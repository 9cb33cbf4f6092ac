/*
 * A callback that receives the store's current config on each notification.
 */
package nl.garnolin.mcdpg.amalia.common.data.config

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig

typealias ConfigSetListener = (AmaliaConfig) -> Unit
