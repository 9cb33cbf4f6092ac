/*
 * A paywall variant that carries its view together with event maps and optional MetaData,
 * defaulting id to "unsupported" and position to NoPosition.
 */
package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.viewEngine.model.MetaData

class NativePayWall(
    override val id: String = "unsupported",
    override val position: Position = Position.NoPosition(),
    override val view: TemptationView,
    override val scrollable: Boolean,
    val events: Array<Map<String, Any>>,
    var metaData: MetaData? = null,
) : PayWall()
