package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewContainer(
  kind: Kind,
  style: TStyleClass?,
  views: Array<TView>?,
  checks: String?,
  focusable: Boolean? = false,
  @Json(name = "class")
  styleClass: String?,
  action: Action?
) : TView(
  kind = kind,
  style = style,
  views = views,
  action = action,
  checks = checks,
  focusable = focusable,
  styleClass = styleClass
) {
  /**
   * This class contains a set of properties that allow to specify which constraints to use depending on the kind.
   *
   * @param kind
   * [Kind] of the container whose views are being chained together.
   */
  class ConstraintSides(kind: Kind) {
    /**
     * A vertical container chains along top and bottom, anything else along left and right; the
     * side constraints are on the cross axis.
     */
    val constraintStart = if (kind == Kind.verticalContainer) ConstraintSet.TOP else ConstraintSet.LEFT
    val constraintEnd = if (kind == Kind.verticalContainer) ConstraintSet.BOTTOM else ConstraintSet.RIGHT
    val constraintSideStart = if (kind == Kind.verticalContainer) ConstraintSet.LEFT else ConstraintSet.BOTTOM
    val constraintSideEnd = if (kind == Kind.verticalContainer) ConstraintSet.RIGHT else ConstraintSet.TOP
  }

  /**
   * Prepares combined view from this TView and all its children recursively.
   *
   * @param context [Context] is used for creating views.
   * @param tParentView is the parent TView of this TView, or null if this TView is the root.
   * @param style [TStyleClass] is used for styling this TView.
   * @param actionDelegate
   * [ActionDelegate] is injected delegate which hosting app can provide to handle action resolver events from within the view engine.
   * @param focusDelegate
   * [FocusDelegate] is injected delegate which hosting app can provide to handle keyboard focus events from within the view engine.
   * @param templateStyleClassesMap
   * [Map] of all created [TStyleClass] for easy access.
   * @return composed [ConstraintLayout]
   */
  fun prepareView(
    context: Context,
    tParentView: TView?,
    style: TStyleClass?,
    actionDelegate: ActionDelegate,
    analyticsDelegate: AnalyticsDelegate?,
    focusDelegate: FocusDelegate,
    templateStyleClassesMap: Map<String, TStyleClass>,
    metaData: MetaData?,
  ): ConstraintLayout {
    view = ConstraintLayout(context)
    view.id = View.generateViewId()
    isRoot = tParentView == null
    parent = tParentView

    view.layoutParams = ConstraintLayout.LayoutParams(
      ViewStyler.getProperWidthSize(style, metaData),
      ViewStyler.getProperHeightSize(style)
    )

    ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

    // View focusability setters that take a mode exist from API 26, so older devices keep the
    // default focus behaviour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setInternalViewFocusable(context, focusable)
    }

    val viewsWithStyles = mutableListOf<Pair<View, TStyleClass>>()

    views?.forEach { childTView ->
      val style: TStyleClass = ViewEngine.mergeStyleClasses(templateStyleClassesMap, childTView) ?: return@forEach
      val nativeView = ViewEngine.matchPrepareView(
        context,
        this,
        childTView,
        style,
        templateStyleClassesMap,
        actionDelegate,
        analyticsDelegate,
        focusDelegate,
        metaData
      )

      // Only children that produced a native view take part in the chain, so chain positions
      // follow viewsWithStyles, not the original views array.
      nativeView?.let { viewsWithStyles.add(Pair(first = it, second = style)) }
    }

    // With no children createViewsChain would read trackingViews[0] from an empty list, so the
    // chain is only built when at least one child was prepared.
    if (viewsWithStyles.isNotEmpty()) {
      addChildViews(viewsWithStyles, view as ConstraintLayout, context, metaData)
    }

    // Radio groups are wired only from the root container, after the whole subtree is built, so
    // every radio button and button in the tree has a view.
    setupRadioButtons()

    view.onFocusChangeListener = object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View, hasFocus: Boolean) {
        focusDelegate.onFocusUpdate(v, hasFocus)
        // A null style leaves focus changes reported to the delegate without restyling.
        style?.let {
          if (hasFocus) applyFocusedStyleAttributes(v as ConstraintLayout, it)
          else applyUnfocusedStyleAttributes(v as ConstraintLayout, it)
        }
      }
    }

    // Initial styling is the unfocused look plus paddings; paddings are not reapplied on focus
    // changes.
    style?.let { applyStyleAttributes(view as ConstraintLayout, it) }

    return view as ConstraintLayout
  }

  /**
   * Add list of prepared native views to the [ConstraintLayout].
   *
   * @param viewsWithStyles is a [List] of prepared [View] and corresponding [TStyleClass].
   * @param containerView is [ConstraintLayout] where added native views will be placed.
   */
  private fun addChildViews(
    viewsWithStyles: List<Pair<View, TStyleClass?>>,
    containerView: ConstraintLayout,
    context: Context,
    metaData: MetaData?,
  ) {
    var previousChainedHorizontalAlignmentDisabledForContainer = false
    var previousChainedVerticalAlignmentDisabledForContainer = false
    var constraintSet = ConstraintSet()
    val constraintSides = ConstraintSides(kind)
    val viewsToChain = ArrayList<View>(viewsWithStyles.size)
    viewsWithStyles.forEach {
      viewsToChain.add(it.first)
    }
    val listOfContainersAndTheirChainedViews = createViewsChain(
      constraintSet,
      containerView,
      constraintSides,
      viewsToChain,
      context
    )

    viewsWithStyles.forEachIndexed { index, pair ->
      val nativeView = pair.first
      val style: TStyleClass? = pair.second
      // every native view is preceded by its dummy view in the chain
      val nativeViewIndexRespectingDummyViews = index * 2

      // The returned flag is carried into the next child's call, so children must be processed in
      // chain order.
      previousChainedVerticalAlignmentDisabledForContainer =
        ViewStyler.Constraint.alignmentVertical(
          dummyViewId = listOfContainersAndTheirChainedViews[nativeViewIndexRespectingDummyViews],
          nextDummyViewId = if (nativeViewIndexRespectingDummyViews + 2 < listOfContainersAndTheirChainedViews.size) listOfContainersAndTheirChainedViews[nativeViewIndexRespectingDummyViews + 2] else null,
          containerView = containerView,
          currentView = nativeView,
          didPushToEnd = previousChainedVerticalAlignmentDisabledForContainer,
          alignmentVertical = style?.layout?.alignmentVertical,
          alignmentHorizontal = style?.layout?.alignmentHorizontal,
          kind = kind,
          constraintSet = constraintSet,
          constraintSides = constraintSides,
          metaData = metaData
        )

      previousChainedHorizontalAlignmentDisabledForContainer =
        ViewStyler.Constraint.alignmentHorizontal(
          dummyViewId = listOfContainersAndTheirChainedViews[nativeViewIndexRespectingDummyViews],
          nextDummyViewId = if (nativeViewIndexRespectingDummyViews + 2 < listOfContainersAndTheirChainedViews.size) listOfContainersAndTheirChainedViews[nativeViewIndexRespectingDummyViews + 2] else null,
          containerView = containerView,
          currentView = nativeView,
          didPushToEnd = previousChainedHorizontalAlignmentDisabledForContainer,
          alignmentVertical = style?.layout?.alignmentVertical,
          alignmentHorizontal = style?.layout?.alignmentHorizontal,
          kind = kind,
          constraintSet = constraintSet,
          constraintSides = constraintSides,
          metaData = metaData
        )

      style?.layout?.let { setLayout(constraintSet, nativeView, it, metaData) }
      // The same ConstraintSet is applied after every child, so each child's alignment, size and
      // margins stay in the set and are reapplied with the later children.
      constraintSet.applyTo(containerView)
    }
  }

  /**
   * Create a zero-sized dummy view with a generated id and add it, followed by the current view, to the container and the chain.
   * This is needed to correctly wrap current view with offset and weight.
   *
   * @param containerView is [ConstraintLayout] where added native views will be placed.
   * @param currentView refers to a View which is added to the chain after the dummy view.
   * @param chainedViews is a [List] of view ids which will be chained.
   * @param chainedWeights is a [List] of weights for the chained views.
   * @param context is needed to create the dummy view.
   */
  private fun addWrappedViewWithDummyViewToContainerAndChain(
    containerView: ConstraintLayout,
    currentView: View,
    chainedViews: ArrayList<Int>,
    chainedWeights: ArrayList<Float>,
    context: Context
  ) {
    val wrapperView = View(context)
    // A 0x0 view takes no space but gives the following view an anchor for its offset and weight
    // within the chain.
    wrapperView.layoutParams = ConstraintLayout.LayoutParams(0, 0)
    wrapperView.id = View.generateViewId()
    containerView.addView(wrapperView)
    containerView.addView(currentView)
    chainedViews.add(wrapperView.id)
    chainedViews.add(currentView.id)
    // Both weights are 0, so no chain element is stretched by weight.
    chainedWeights.add(0f)
    chainedWeights.add(0f)
  }

  /**
   * Create chain of native views.
   *
   * @param constraintSet is [ConstraintSet] that has been common for all chained views, all needed constraints are set within this function.
   * @param containerView is [ConstraintLayout] where added native views will be placed.
   * @param constraintSides is a [ConstraintSides] that allows to set different constraint side depending on the layout kind.
   * @param viewsToChain is a [List] of [View] which will be chained.
   * @param context is needed to pass current view context to function which adds wrapper view to provided container.
   * @return ids of the chained views, each dummy view followed by its native view.
   */
  private fun createViewsChain(
    constraintSet: ConstraintSet,
    containerView: ConstraintLayout,
    constraintSides: ConstraintSides,
    viewsToChain: List<View>,
    context: Context
  ): ArrayList<Int> {
    val trackingViews = ArrayList<Int>()
    val weights = ArrayList<Float>()
    viewsToChain.forEach {
      // each view is preceded by a zero-sized dummy view in the chain
      addWrappedViewWithDummyViewToContainerAndChain(
        containerView = containerView,
        currentView = it,
        chainedViews = trackingViews,
        chainedWeights = weights,
        context = context
      )
    }
    // Cloning after the views are added lets the set capture every child and dummy; cloning before
    // would leave them without constraints.
    constraintSet.clone(containerView)
    if (kind == Kind.verticalContainer) {
      constraintSet.createVerticalChain(
        containerView.id,
        constraintSides.constraintStart,
        containerView.id,
        constraintSides.constraintEnd,
        trackingViews.toIntArray(),
        weights.toFloatArray(),
        ConstraintSet.CHAIN_PACKED
      )
      // With CHAIN_PACKED the bias on the first chain element places the packed group; 0 pins it
      // to the start edge instead of centering it.
      constraintSet.setVerticalBias(trackingViews[0], 0f)
    } else {
      constraintSet.createHorizontalChain(
        containerView.id,
        constraintSides.constraintStart,
        containerView.id,
        constraintSides.constraintEnd,
        trackingViews.toIntArray(),
        weights.toFloatArray(),
        ConstraintSet.CHAIN_PACKED
      )
      constraintSet.setHorizontalBias(trackingViews[0], 0f)
    }
    return trackingViews
  }

  /**
   * Calculate and apply layout style attributes for native view.
   *
   * @param constraintSet is [ConstraintSet] that has been common for all chained, styled views.
   * @param nativeView is [View] for which layout style attributes are being applied.
   * @param layout is [Layout] style attributes that will be applied to [nativeView].
   */
  private fun setLayout(constraintSet: ConstraintSet, nativeView: View, layout: Layout, metaData: MetaData?) {
    ViewStyler.Constraint.alignment(nativeView, layout, constraintSet, metaData)
    ViewStyler.Constraint.setWidth(nativeView, layout, constraintSet)
    ViewStyler.Constraint.setHeight(nativeView, layout, constraintSet)
    ViewStyler.Constraint.margins(nativeView, layout, constraintSet)
  }

  /**
   * Apply style attributes that are related to focused state.
   *
   * @param v is receiver [ConstraintLayout] for the applied style.
   * @param tsc is [TStyleClass] style attributes that will be applied to [v].
   */
  internal fun applyFocusedStyleAttributes(
    v: ConstraintLayout,
    tsc: TStyleClass
  ) {
    // Each focused attribute falls back to its normal value when not given.
    ViewStyler.backgroundColor(v, tsc.focusedBackgroundColor ?: tsc.backgroundColor)
    ViewStyler.border(
      v,
      tsc.cornerRadius,
      tsc.focusedBackgroundColor ?: tsc.backgroundColor,
      tsc.focusedBorderWidth ?: tsc.borderWidth,
      tsc.focusedBorderColor ?: tsc.borderColor,
      tsc.disabledBackgroundColor
    )
  }

  private fun checkOnlyPressedRadioButton(
    tRadioButton: TViewRadioButton,
    tRadioButtonInGroup: List<TViewRadioButton>
  ) {
    // All buttons of the group are cleared before the pressed one is set, so exactly one stays
    // checked even if it was already checked.
    tRadioButtonInGroup.forEach { tR ->
      (tR.view as RadioButton).isChecked = false
    }
    (tRadioButton.view as RadioButton).isChecked = true
  }

  /**
   * Apply style attributes which are related to unfocused state, and paddings.
   *
   * @param v is receiver [ConstraintLayout].
   * @param tsc is [TStyleClass] style attributes that will be applied to [v].
   */
  private fun applyStyleAttributes(
    v: ConstraintLayout,
    tsc: TStyleClass
  ): ConstraintLayout {
    applyUnfocusedStyleAttributes(v, tsc)

    ViewStyler.paddings(v, tsc.layout)

    return v
  }

  /**
   * Apply common style attributes for [ConstraintLayout] native view
   *
   * @param v is receiver [ConstraintLayout].
   * @param tsc is [TStyleClass] style attributes that will be applied to [v].
   */
  internal fun applyUnfocusedStyleAttributes(
    v: ConstraintLayout,
    tsc: TStyleClass
  ) {
    ViewStyler.backgroundColor(v, tsc.backgroundColor)
    ViewStyler.border(
      v,
      tsc.cornerRadius,
      tsc.backgroundColor,
      tsc.borderWidth,
      tsc.borderColor,
      tsc.disabledBackgroundColor
    )
  }

  private fun getAllTRadioButtonsByGroupId(): Map<String, MutableList<TViewRadioButton>> {
    val tRadioButtonsGroupMap = mutableMapOf<String, MutableList<TViewRadioButton>>()

    getAllChildTViewsOfKind(Kind.radioButton).forEach { tView ->
      // we are only interested in tView that corresponds to RadioButton
      // (filtered out based on kind in function above, but compiler doesn't know it)
      val tV = tView as TViewRadioButton
      // Radio buttons sharing a group id are collected into one list; the group map is keyed by
      // that id.
      tRadioButtonsGroupMap.getOrPut(tV.radioButtonGroupId) {
        mutableListOf()
      }.add(tV)
    }

    return tRadioButtonsGroupMap
  }

  private fun setupRadioButtons() {
    if (isRoot) {
      val tRadioButtonsMapGroupById = getAllTRadioButtonsByGroupId()

      tRadioButtonsMapGroupById.entries.forEach { entry ->
        val groupId = entry.key

        val tRadioButtonsOfGroupId = entry.value

        // These are buttons whose enabling depends on this group.
        val allTButtonsThatCanBeEnabled = getAllChildTButtonsToEnableByGroups(groupId)

        // On the first pass the declared checked values are used, because no click has set the
        // native checked state yet.
        setupGroupTButtonsAccordingToMultipleGroups(
          allTButtonsThatCanBeEnabled,
          tRadioButtonsMapGroupById,
          true
        )

        tRadioButtonsOfGroupId.forEach { tRadioButton ->
          tRadioButton.view.setOnClickListener {
            checkOnlyPressedRadioButton(
              tRadioButton,
              tRadioButtonsOfGroupId
            )

            // here we need to check all groups that button belongs to and all radio button from those groups
            setupGroupTButtonsAccordingToMultipleGroups(
              allTButtonsThatCanBeEnabled,
              tRadioButtonsMapGroupById,
              false
            )

            // The result of this check is discarded.
            tRadioButtonsOfGroupId.any { (it.view as RadioButton).isChecked }
          }
        }

        setViewsToCheckRadioButtons(tRadioButtonsOfGroupId)
      }
    }
  }

  private fun setupGroupTButtonsAccordingToMultipleGroups(
    tButtonsToEnable: List<TViewButton>,
    tRadioButtonsMapGroupById: Map<String, List<TViewRadioButton>>,
    refreshInitialRadioButtonsState: Boolean
  ) {
    tButtonsToEnable.forEach {
      it.enabledBy?.let { groupIds ->

        val tRadioButtonsOfMultipleGroups = tRadioButtonsMapGroupById.filterKeys { key ->
          groupIds.split(Regex("[^\\w-]+")).contains(key)
        }

        val tRadioButtonsInitialActive = mutableListOf<TViewRadioButton>()

        tRadioButtonsOfMultipleGroups.entries.forEach { entry ->
          tRadioButtonsInitialActive.addAll(
            entry.value.filter { tRadioButton ->
              if (refreshInitialRadioButtonsState)
                tRadioButton.checked
              else
                (tRadioButton.view as RadioButton).isChecked
            }
          )
        }

        // A button is enabled only when the checked radio buttons across its groups number the
        // same as those groups; e.g. enabledBy naming two groups needs two checked buttons, one
        // per group if each group allows one.
        val numberOfActiveButtonEqualToNumberOfGroups =
          tRadioButtonsInitialActive.size == tRadioButtonsOfMultipleGroups.size

        it.view.isEnabled = numberOfActiveButtonEqualToNumberOfGroups

        // Values are recorded per group id, so a later checked button of the same group overwrites
        // an earlier one.
        tRadioButtonsInitialActive
          .filter { tRadioButton ->
            tRadioButton.view.isEnabled
          }
          .forEach { tRadioButton ->
            tRadioButton.value?.let { value ->
              it.valuesFromRadioButtonsMap[tRadioButton.radioButtonGroupId] = value
            }
          }
      }
    }
  }

  private fun setViewsToCheckRadioButtons(
    tRadioButtonsOfGroupId: List<TViewRadioButton>
  ) {
    // This runs once per group, so each checking view's click listener is set only by the group
    // that holds the radio button it checks.
    getAllChildTViewsThatChecksTRadioButton().forEach { tViewThatChecks ->

      val tRadioButtonsOfGroupIdThatAreChecked = mutableListOf<TViewRadioButton>()

      tRadioButtonsOfGroupId.forEach { tRadioButtonOfGroupId ->
        if (tRadioButtonOfGroupId.id == tViewThatChecks.checks)
          tRadioButtonsOfGroupIdThatAreChecked.add(tRadioButtonOfGroupId)
      }

      if (tRadioButtonsOfGroupIdThatAreChecked.isEmpty()) return@forEach

      // Clicking the view replays a click on the matched radio buttons, reusing their group and
      // enabling logic.
      tViewThatChecks.view.setOnClickListener {
        tRadioButtonsOfGroupIdThatAreChecked.forEach { rb ->
          rb.view.callOnClick()
        }
      }
    }
  }
}
