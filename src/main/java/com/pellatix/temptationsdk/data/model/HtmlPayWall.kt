package com.pellatix.temptationsdk.data.model

/**
 * An [HtmlPayWall] is a special case of [PayWall].
 */
class HtmlPayWall(
    override val id: String,
    override val position: Position = Position.NoPosition(),
    override val view: TemptationView,
    override val scrollable: Boolean
): PayWall()
