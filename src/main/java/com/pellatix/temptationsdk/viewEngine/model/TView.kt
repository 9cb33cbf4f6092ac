/*
 * Models one node in a tree of views that Moshi maps from JSON (the "class" key fills styleClass);
 * each node is later bound to an Android View. Tree-wide operations recurse from the node they are
 * called on down through views: they link inner actions, collect matching descendants, find a node
 * by id and refresh style units. setInternalViewFocusable needs view to have been assigned first.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import java.util.UUID

open class TView(
    var kind: Kind,
    val style: TStyleClass?,
    val views: Array<TView>?,
    val action: Action?,
    val checks: String? = null,
    val id: String? = UUID.randomUUID().toString(),
    val focusable: Boolean?,
    @Json(name = "class") var styleClass: String?,
) {
    open var isRoot = false

    /**
     * Transient keeps the Android View out of serialization. Reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    @Transient
    open lateinit var view: View

    open var parent: TView? = null

    private fun applyLambdaRec(predicate: TView.() -> Unit) {
        // The lambda runs on this view and on every descendant in its subtree.
        predicate(this)
        views?.forEach { tview ->
            tview.applyLambdaRec(predicate)
        }
    }

    /**
     * Collects matches in pre-order: this node first, then each child's whole subtree in turn, for
     * example root, A, A's children, then B.
     */
    private fun getAllChildrenAndFilter(predicate: TView.() -> Boolean): List<TView> {
        val list = mutableListOf<TView>()
        if (predicate(this)) list += this
        views?.map { ist -> list.addAll(ist.getAllChildrenAndFilter(predicate)) }
        return list
    }

    fun applyInnerActionLinkingRec() {
        this.applyLambdaRec {
            if (this is LinkInteraction) {
                // this@TView is the node the walk started from, so every LinkInteraction in the
                // subtree links against that same starting node rather than against its own
                // parent.
                linkInnerAction(this@TView)
            }
        }
    }

    fun getAllChildTButtonsToEnableByGroups(radioButtonGroupId: String): List<TViewButton> {
        // enabledBy is split on runs of any characters other than letters, digits, underscore and
        // hyphen, so "g1, g2-b" yields g1 and g2-b.
        return getAllChildrenAndFilter {
            // The group id must be one of the ids that enabledBy lists, so "g1" does not select
            // buttons whose enabledBy is "g10".
            this is TViewButton && this.enabledBy != null && this.enabledBy!!.split(Regex("[^\\w-]+")).contains(
                radioButtonGroupId
            )
        } as List<TViewButton>
    }

    fun getAllChildTViewsOfKind(kind: Kind): List<TView> {
        return getAllChildrenAndFilter { this.kind == kind }
    }

    fun getAllChildTViewsThatChecksTRadioButton(): List<TView> {
        return getAllChildrenAndFilter { this.checks != null }
    }

    /**
     * The match is by substring, not equality, so a node with id "row-12" is found when looking
     * for "row-1". This node is checked first, then each child subtree in order. The first hit in
     * pre-order is returned, or null when nothing matches.
     */
    fun getTViewById(idToLook: String): TView? {
        if (this.id?.contains(idToLook) == true) return this
        var idOfWantedView: TView? = null
        views?.forEach {
            val childId = it.getTViewById(idToLook)
            if (childId != null) idOfWantedView = childId
            if (idOfWantedView != null) return idOfWantedView
        }
        return idOfWantedView
    }

    fun setInternalViewFocusable(context: Context, value: Boolean?) {
        val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Outside television UI mode the view's focusability is left unchanged.
        if (uiManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            // A null value counts as not focusable.
            view.isFocusable = value?.let {
                it
            } ?: false
        }
    }

    fun updateStyleUnits() {
        // This node's style is refreshed before its children's. A node without a style is skipped,
        // but its children are still visited.
        style?.updateUnits()
        views?.forEach { it.updateStyleUnits() }
    }
}
