/*
 * Builds a vertical ad slot whose look comes from an AdUx style object and a theme overlay.
 * Construction wraps the context in the overlay and inflates the AdContainerBinding layout into
 * this view. It then styles the container, title and status label, inserts optional divider views
 * around the ad layout, and finally applies a visibility read from the theme. Callers then place
 * the ad with addAdView and switch between showAd, showStateLabel and hide. The ad getter finds
 * the placed view by the id that addAdView gives it.
 */
package ads.container

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import ads.device.AdAttrs
import ads.device.AdIds
import ads.device.AdText
import ads.device.DefaultStyles
import ads.device.DefaultDpConverter
import ads.layout.Divider
import app.support.TypefaceLoader
import app.support.parseThemeColor
import databinding.AdContainerBinding
import kotlin.math.roundToInt
import ux.ThemeDefaults

class AdContainerView constructor(
    context: Context,
    private val adUx: app.ads.AdUx = ThemeDefaults.defaultAdUx(),
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private val dpPixelConverter: DefaultDpConverter by lazy {
        DefaultDpConverter
    }

    val binding: AdContainerBinding

    private val adContainerTitleTextView: TextView
    private val adContainerLabelTextView: TextView

    init {
        id = AdIds.adContainer
        contentDescription = "Ad Container"
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Rebinding context means inflation, colors and fonts below resolve against the ad theme
        // overlay rather than the caller's theme.
        @Suppress("NAME_SHADOWING") val context = createThemedContext(context)

        // Passing this as root attaches the inflated children to this LinearLayout, so decor views
        // added later can be positioned among them.
        binding = AdContainerBinding.inflate(LayoutInflater.from(context), this)

        adContainerTitleTextView = binding.adContainerTitleTextView
        adContainerLabelTextView = binding.adContainerLabelTextView

        setupAdContainer(context)
        setupTitle(context)
        setupStateLabel(context)
        addDecorViews(context)

        // Runs last so the theme-driven visibility overrides anything set during setup.
        applyThemeVisibility(this, context)
    }

    /**
     * Looked up on every access, so it is null until addAdView has run and again after hide clears
     * the children.
     */
    val ad: View?
        get() = findViewById(AdIds.adView)

    val titleTextView: TextView
        get() = this.adContainerTitleTextView

    val stateLabelTextView: TextView
        get() = this.adContainerLabelTextView

    private fun setupTitle(context: Context) {
        val textView = titleTextView
        textView.setText(context.getText(AdText.adLabel))
        textView.gravity = Gravity.CENTER
        // Without an adLabel style the title keeps only its text and centered gravity; each color
        // is applied only when parsing yields a value.
        adUx.adLabel?.let { style ->
            // text color
            style.fontColor.parseThemeColor(context)?.let { color ->
                textView.setTextColor(color)
            }
            // text size (sp)
            textView.textSize = style.fontSize
            // font
            TypefaceLoader.loadTypeface(context, style.fontFamily) { tf ->
                textView.typeface = tf
            }
            // margin
            textView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The style's padding values become outer margins of the title, each converted
                // from dp to pixels.
                setMargins(
                    this@AdContainerView.dp(style.padding.left),
                    this@AdContainerView.dp(style.padding.top),
                    this@AdContainerView.dp(style.padding.right),
                    this@AdContainerView.dp(style.padding.bottom)
                )
            }
            // background
            style.background.parseThemeColor(context)?.let { bg ->
                textView.setBackgroundColor(bg)
            }
        }
    }

    private fun setupStateLabel(context: Context) {
        val textView = stateLabelTextView
        textView.text = context.getText(AdText.adStatus)
        adUx.statusLabel?.let { status ->
            status.fontColor.parseThemeColor(context)?.let { color ->
                textView.setTextColor(color)
            }
            // TextView.textSize interprets this value in sp.
            textView.textSize = status.fontSize
            TypefaceLoader.loadTypeface(context, status.fontFamily) { tf -> textView.typeface = tf }
        }
    }

    private fun setupAdContainer(context: Context) {
        adUx.adContainer.backgroundColor.let {
            it.parseThemeColor(context)?.let { bg ->
                setBackgroundColor(bg)
            }
        }
    }

    private fun addDecorViews(context: Context) {
        adUx.dividerTop?.let { divider ->
            addView(this.createSpacerView(context, divider), 0)
        }
        // Inserting at the ad layout's index places the divider directly before it, pushing the
        // layout down by one.
        adUx.dividerMiddle?.let { divider ->
            addView(this.createSpacerView(context, divider), indexOfChild(binding.adContainerLayout))
        }
        // The index is read again after the middle insertion, so +1 lands right after the ad
        // layout rather than beside the middle divider.
        adUx.dividerBottom?.let { divider ->
            addView(this.createSpacerView(context, divider), indexOfChild(binding.adContainerLayout) + 1)
        }
    }

    /**
     * Null becomes 0 and the dp value is rounded before conversion, so 2.6 dp is treated as 3 dp.
     */
    private fun dp(valueDp: Double?): Int {
        return dpPixelConverter.dpToPx(this.context, valueDp?.roundToInt() ?: 0)
    }

    fun addAdView(ad: View) {
        val adLayout = binding.adContainerLayout

        // Tagging the view with AdIds.adView is what lets the ad getter and the show methods find
        // it.
        ad.id = AdIds.adView
        val adParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Constrain the ad view to the parent layout.
            bottomToBottom = 0
            // Here 0 is ConstraintLayout's parent id, so all four edges are pinned to adLayout,
            // and constrainedHeight keeps the wrap-content height within those bounds.
            topToTop = 0
            leftToLeft = 0
            rightToRight = 0
            constrainedHeight = true
            setMargins(
                this@AdContainerView.dp(adUx.adView.padding.left),
                this@AdContainerView.dp(adUx.adView.padding.top),
                this@AdContainerView.dp(adUx.adView.padding.right),
                this@AdContainerView.dp(adUx.adView.padding.bottom)
            )
        }
        // Set the minimum height of the ad layout.
        adLayout.minimumHeight = adUx.adView.minimumHeight

        // Add the ad view to the constraint layout.
        adLayout.addView(ad, adParams)
    }


    // Hides the ad container (removes all views and sets to GONE)
    fun hide() {
        // Removing the children also detaches the title, label and ad layout, so the ad getter
        // returns null afterwards.
        this.removeAllViews()
        this.visibility = GONE
    }

    // Shows ad and updates label visibility
    fun showAd() {
        ad?.visibility = VISIBLE
        this.visibility = VISIBLE

        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // switching states.
        stateLabelTextView.visibility = INVISIBLE
    }

    // Shows label and updates ad visibility
    fun showStateLabel() {
        // This does not change the container's own visibility, so a container hidden by the theme
        // or by hide stays hidden.
        ad?.visibility = INVISIBLE

        val label = stateLabelTextView
        label.visibility = VISIBLE
        label.text = label.context.getText(AdText.adError)
    }

    companion object {
        fun create(context: Context, adUx: app.ads.AdUx): AdContainerView {
            return AdContainerView(
                context = context,
                adUx = adUx
            )
        }

        private fun createThemedContext(context: Context): Context {
            val typedValue = TypedValue()
            // Uses the overlay style referenced by themeOverlayAdUx in the caller's theme, falling
            // back to DefaultStyles.appThemeOverlay when the attribute is not set.
            val themeResId = if (context.theme.resolveAttribute(AdAttrs.themeOverlayAdUx, typedValue, true)) {
                typedValue.data
            } else {
                DefaultStyles.appThemeOverlay
            }
            return ContextThemeWrapper(context, themeResId)
        }

        private fun applyThemeVisibility(view: AdContainerView, context: Context) {
            val typedValue = context.theme.resolveThemeAttr(AdAttrs.adContainerVisibility)
            // The attribute's raw data is used as a View visibility constant; when the attribute
            // is missing, data stays 0, which equals VISIBLE.
            view.visibility = typedValue.data
        }

        /**
         * Declared as an AdContainerView extension so it can reach the private dp helper and
         * converter; the divider's stroke weight sets the height and its padding sets the margins.
         */
        private fun AdContainerView.createSpacerView(context: Context, divider: Divider): View {
            return View(context).apply {
                divider.strokeColor.parseThemeColor(context)?.let { setBackgroundColor(it) }

                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    dpPixelConverter.dpToPxDouble(context, divider.strokeWeight)
                ).apply {
                    setMargins(
                        this@createSpacerView.dp(divider.padding.left),
                        this@createSpacerView.dp(divider.padding.top),
                        this@createSpacerView.dp(divider.padding.right),
                        this@createSpacerView.dp(divider.padding.bottom)
                    )
                }
            }
        }
    }
}
