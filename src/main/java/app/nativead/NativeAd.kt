/*
 * Builds a native ad view from a template tree and an ad response. createNativeAdView wires a
 * tracker, an optional lead form, a presenter chosen by interaction mode, a value resolver and a
 * video holder. The Renderer then turns each template node into a view model, and all of them are
 * composed in one ComposeView. The form's state and validator are shared by the presenter, the
 * form's view models and goTo, so they must stay the same instances throughout.
 */
package app.nativead

import ad.banner.listener.CarouselEventListener
import ad.banner.viewmodel.BoxViewModel
import ad.banner.tracking.TrackingState
import ad.banner.viewmodel.ButtonViewModel
import ad.banner.viewmodel.CarouselViewModel
import ad.banner.viewmodel.ColumnViewModel
import ad.banner.viewmodel.DefaultView
import ad.banner.viewmodel.DsaView
import ad.banner.viewmodel.HeaderTextViewModel
import ad.banner.viewmodel.ImageViewModel
import ad.banner.viewmodel.LeadformCheckboxViewModel
import ad.banner.viewmodel.LeadformInputViewModel
import ad.banner.viewmodel.LeadformViewModel
import ad.banner.viewmodel.LineViewModel
import ad.banner.viewmodel.LinearGradientViewModel
import ad.banner.viewmodel.NativeAdComposable
import ad.banner.viewmodel.RowViewModel
import ad.banner.viewmodel.SpaceViewModel
import ad.banner.viewmodel.TextViewModel
import ad.banner.viewmodel.VideoCountdownModel
import ad.banner.viewmodel.VideoMuteView
import ad.banner.viewmodel.VideoPlayPauseViewModel
import ad.banner.viewmodel.VideoViewModel
import ads.banner.autofill.AdResponseIds
import ads.device.AdListener
import ads.tracking.AdEventTracker
import ads.video.VideoState
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.util.guardedCall
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.banner.xandr.AdConfig
import app.banner.xandr.AdVisibilityController
import app.banner.xandr.LeadformEventTracker
import app.banner.xandr.NativeCarouselTracker
import be.pellatix.advertising.banner.enrichments.models.Leadgen
import be.pellatix.advertising.banner.xandr.model.NativeAdFieldResolver
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import event.LeadformAction
import event.LeadformEventListener
import http.HttpClient2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import leadform.LeadformState
import validation.FieldValidator

/**
 * A native ad: its template (a [NativeAdModel] layout) drawn with the values of the ad response;
 * clicks, impressions and the SDK's tracking go through [NativeAdPresenter].
 */
internal class NativeAd(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {

    /**
     * createNativeAdView builds and wires the view; the constructor itself adds nothing.
     */
    companion object {
        /**
         * The view of [responseModel] drawn by [model]. With a [leadgen] and its form ([leadformModel]),
         * a click opens the form, which is submitted to the leadgen's submitUrl.
         */
        fun createNativeAdView(
            placementId: String?,
            context: Context,
            attrs: AttributeSet?,
            defStyle: Int,
            responseModel: NativeAdResponseModel,
            adConfig: AdConfig,
            adLoadedHandler: AdVisibilityController,
            adEventTracker: AdEventTracker?,
            listener: AdListener,
            model: NativeAdModel?,
            leadgen: Leadgen?,
            leadformModel: NativeAdModel?,
            lifecycle: Lifecycle,
        ): View {
            val view = NativeAd(context, attrs, defStyle)
            // One tracker per ad view; the carousel listener below forwards carousel events to it.
            val tracker = NativeCarouselTracker(responseModel, adEventTracker)
            val carouselListener = object : CarouselEventListener {
                override fun onIndexChanged(index: Int) = tracker.onItemClicked(index)
                override fun onPageViewed(index: Int) = tracker.onItemViewed(index)
            }
            // A form exists only when leadformModel is a Leadform and a leadgen is given.
            // Otherwise form is null and every leadform part renders nothing.
            val form = (leadformModel as? NativeAdModel.Leadform)?.let { f -> leadgen?.let { Form(f, it, AdResponseIds.getAuctionId(responseModel), adEventTracker) } }
            val presenter = NativeAdPresenter.Factory.create(
                interactionMode = when {
                    form != null -> NativeAdPresenter.InteractionMode.LEADFORM
                    responseModel.feed != null -> NativeAdPresenter.InteractionMode.FEED
                    else -> NativeAdPresenter.InteractionMode.DEFAULT
                },
                domain = null,
                nativeAdResponseModel = responseModel,
                mainView = view,
                adResponseListener = listener,
                adConfig = adConfig.slot,
                carouselEventListener = carouselListener,
                leadformState = form?.state ?: LeadformState(),
            )
            // Template values can come from the leadgen data as well as the response. With no
            // leadgen the data is an empty map.
            val values = NativeAdFieldResolver(responseModel).apply { leadgenValues = leadgen?.data.orEmpty() }
            // One holder for the whole ad, so every video, countdown, play-pause and mute part
            // shares one VideoState. Autoplay and mute come from the slot's adUx.
            val video = Video(VideoState(), listener, adConfig.slot.adUx.videoAutoPlays, adConfig.slot.adUx.videoStartsMuted, lifecycle)
            val renderer = Renderer(context, values, presenter, carouselListener, responseModel, form, video)
            // Null when there is no template; the view then shows only the form, if there is one.
            val content = model?.let { renderer.compose(it) }
            // The form's own template goes through the same renderer, so its parts reach this
            // form's state, validator and buttons.
            val formView = form?.let { renderer.compose(it.model) }
            view.addView(ComposeView(context).apply {
                // Both trees are composed in one ComposeView, the ad first and the form after it.
                setContent {
                    content?.ComposedView(Modifier)
                    formView?.ComposedView(Modifier)
                }
            })
            // The click goes to the presenter with the response's click URL, the same target as a
            // template Button.
            view.setOnClickListener { presenter.handleClick(context, responseModel.clickUrl, null) }
            // Registered last, once the view and its click handling exist.
            presenter.registerTracking()
            return view
        }
    }

    /**
     * A lead form: what is entered, its checks, and its submission, a JSON object of the leadgen's data
     * and the entered values POSTed to the leadgen's submitUrl. Its pages shown and its cancel go to the ad's tracker.
     */
    private class Form(val model: NativeAdModel.Leadform, val leadgen: Leadgen, auctionId: String, adEventTracker: AdEventTracker?) : LeadformEventListener {
        /**
         * The presenter and every leadform view model get this same state, so a page change made
         * here shows on screen.
         */
        val state = LeadformState()
        /**
         * Holds the errors per field; ValidationLabel parts read them by errorId.
         */
        val validator = FieldValidator()
        // The tracker sends setAdContext's item index as the page count.
        private val events = LeadformEventTracker.LeadformEventTrackerFactory.create(state, adEventTracker)
            .apply { setAdContext(model.nativeAdModels.size, auctionId, leadgen.getProductOrTemplate()) }

        /** Goes to the button's page once the page on screen passes its checks (and, for a submit, is sent). */
        suspend fun goTo(page: Int, submit: NativeAdModel.LeadformSubmit?) {
            // Only the page on screen, at index stage.value, is checked; a stage outside the pages
            // checks an empty list. A failed check leaves the page unchanged.
            if (!validator.validate(listOfNotNull(model.nativeAdModels.getOrNull(state.stage.value)), state)) return
            if (submit != null) {
                // Entered values are turned into strings and merged over the leadgen data; on a
                // shared key the entered value wins. For example, data {source=x} and entries
                // {email=a} give {"source":"x","email":"a"}.
                val body = JsonObject((leadgen.data + state.formData().mapValues { it.value.toString() }).mapValues { JsonPrimitive(it.value) })
                // A null result from post3 becomes an empty string, so sent is null only when
                // there is no submitUrl or guardedCall gives null.
                val sent = leadgen.submitUrl?.let { url ->
                    guardedCall { HttpClient2(5000L).post3(url, body = body.toString(), mediaType = "application/json") ?: "" }
                }
                if (sent == null) {
                    // The failure appears as the submit part's own validation message, under its
                    // id, and the page stays the same.
                    submit.validation?.let { validator.fail(it.id, it.messageValidation.orEmpty()) }
                    return
                }
            }
            // Any page number outside the pages closes the form: with three pages, goTo(3) or
            // goTo(-1) closes it.
            if (page in model.nativeAdModels.indices) state.goToPage(page) else close()
        }

        fun close() {
            // Resetting both means a reopened form starts empty and without errors.
            state.reset()
            validator.reset()
        }

        /**
         * Each CTA's text and action go to the ad's tracker.
         */
        override fun onEvent(text: String, action: LeadformAction) = events.onCtaClicked(text, action)

        /**
         * Each time the form content is shown, it is reported as shown.
         */
        override fun onContentShown() = events.onLeadformShown()
    }

    /** What a template's video parts share: one video state, and how the video starts. */
    private class Video(val state: VideoState, val listener: AdListener, val autoPlay: Boolean, val muted: Boolean, val lifecycle: Lifecycle)

    /** Maps each template part to the view model that draws it, filled with the response's values. */
    private class Renderer(
        private val context: Context,
        private val values: NativeAdFieldResolver,
        private val presenter: NativeAdPresenter,
        private val carouselListener: CarouselEventListener,
        private val responseModel: NativeAdResponseModel,
        private val form: Form?,
        private val video: Video,
    ) {
        /**
         * One TrackingState is shared by every carousel this renderer builds.
         */
        private val carouselState = TrackingState()

        /**
         * when takes the first matching branch, so branch order decides which view model a part
         * that fits several types gets. Unknown parts, and leadform parts without a form, give
         * null, and containers drop them. Carousel and leadform pages fall back to a DefaultView,
         * so page indices still match the model indices. An empty image value becomes a null
         * image. A DSA part is null when its own content is.
         */
        fun compose(model: NativeAdModel): NativeAdComposable? = when (model) {
            is NativeAdModel.Box -> BoxViewModel(model) { children(model.nativeAdModels) }
            is NativeAdModel.Column -> ColumnViewModel(model) { children(model.nativeAdModels) }
            is NativeAdModel.Row -> RowViewModel(model) { children(model.nativeAdModels) }
            is NativeAdModel.VideoCountdown -> VideoCountdownModel(model, video.state)
            is NativeAdModel.ValidationLabel -> TextViewModel(model, form?.validator?.errors()?.get(model.errorId)?.joinToString("\n").orEmpty())
            is NativeAdModel.AbstractLabel -> TextViewModel(model, values.resolveValue(model.valueType))
            is NativeAdModel.HeaderText -> HeaderTextViewModel(model, values.resolveValue(model.label.valueType))
            is NativeAdModel.Image -> ImageViewModel(model, values.resolveValue(model.valueType).ifEmpty { null }, null)
            is NativeAdModel.Button -> ButtonViewModel(model, values.resolveValue(model.valueType), { _ ->
                presenter.handleClick(context, responseModel.clickUrl, null)
            })
            is NativeAdModel.Space -> SpaceViewModel(model)
            is NativeAdModel.Line -> LineViewModel(model)
            is NativeAdModel.LinearGradient -> LinearGradientViewModel(model)
            is NativeAdModel.Default -> DefaultView(model)
            is NativeAdModel.Carousel -> CarouselViewModel(
                model, model.nativeAdModels.size, presenter.carouselIndexHandler, carouselListener,
                carouselState, "carousel", "carousel page",
            ) { page -> (compose(model.nativeAdModels[page]) ?: DefaultView(NativeAdModel.Default())) to model.nativeAdModels[page] }
            is NativeAdModel.DSA -> compose(model.nativeAdModel)?.let { content ->
                DsaView(model, { _ -> responseModel.privacyLink?.let { presenter.openUrl(context, it, null) } },
                    (model.nativeAdModel as? NativeAdModel.AbstractLabel)?.let { values.resolveValue(it.valueType) },
                    responseModel.dsa) { content }
            }
            is NativeAdModel.Leadform -> form?.let { f ->
                LeadformViewModel(model, f.state, f, f.validator, "leadform") { page ->
                    (compose(model.nativeAdModels[page]) ?: DefaultView(NativeAdModel.Default())) to model.nativeAdModels[page]
                }
            }
            is NativeAdModel.LeadformInput -> form?.let { LeadformInputViewModel(model, it.state, it.validator, model.placeholder, model.fieldName, model.fieldName) }
            is NativeAdModel.LeadformCheckbox -> form?.let {
                // Like the input, the checkbox is bound to the same form state and validator that
                // goTo checks.
                LeadformCheckboxViewModel(model, it.state, it.validator, model.default, model.fieldName, model.fieldName)
            }
            is NativeAdModel.LeadformSubmit -> form?.let { f -> ButtonViewModel(model, values.resolveValue(model.label.valueType), { _ -> f.goTo(model.pageNumber, model) }) }
            is NativeAdModel.LeadformGoToPage -> form?.let { f -> ButtonViewModel(model, values.resolveValue(model.label.valueType), { _ -> f.goTo(model.pageNumber, null) }) }
            is NativeAdModel.LeadformClose -> form?.let { f -> ButtonViewModel(model, values.resolveValue(model.label.valueType), { _ -> f.close() }) }
            is NativeAdModel.Video -> VideoViewModel(model, video.listener, video.state, responseModel.vastTag, video.autoPlay, video.muted, video.lifecycle)
            is NativeAdModel.VideoPlayPause -> VideoPlayPauseViewModel(model, video.state, "video play pause")
            is NativeAdModel.VideoMute -> VideoMuteView(model, video.state, "video mute")
            else -> null
        }

        /**
         * Pairs each composed view model with its template part, skipping the parts that compose
         * to null.
         */
        private fun children(models: List<NativeAdModel>) = models.mapNotNull { child -> compose(child)?.let { it to child } }
    }
}
