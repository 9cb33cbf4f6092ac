package app.nativead

import ad.banner.listener.CarouselEventListener
import ad.banner.viewmodel.BoxViewModel
import ad.banner.viewmodel.ButtonViewModel
import ad.banner.viewmodel.ColumnViewModel
import ad.banner.viewmodel.DefaultView
import ad.banner.viewmodel.HeaderTextViewModel
import ad.banner.viewmodel.ImageViewModel
import ad.banner.viewmodel.LineViewModel
import ad.banner.viewmodel.LinearGradientViewModel
import ad.banner.viewmodel.NativeAdComposable
import ad.banner.viewmodel.RowViewModel
import ad.banner.viewmodel.SpaceViewModel
import ad.banner.viewmodel.TextViewModel
import ads.device.AdListener
import ads.tracking.AdEventTracker
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.banner.xandr.AdConfig
import app.banner.xandr.AdVisibilityController
import app.banner.xandr.NativeCarouselTracker
import be.pellatix.advertising.banner.enrichments.models.Leadgen
import be.pellatix.advertising.banner.xandr.model.NativeAdFieldResolver
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import leadform.LeadformState

/**
 * A native ad: its template (a [NativeAdModel] layout) drawn with the values of the ad response;
 * clicks, impressions and the SDK's tracking go through [NativeAdPresenter].
 */
internal class NativeAd(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {

    companion object {
        /**
         * The view of [responseModel] drawn by [model]. Carousels, DSA notices, lead forms and video
         * parts of a template are not drawn yet (their view models wait for the video state and
         * lead form pieces), nor is [leadgen]'s form ([leadformModel]).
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
            val tracker = NativeCarouselTracker(responseModel, adEventTracker)
            val presenter = NativeAdPresenter.Factory.create(
                interactionMode = if (responseModel.feed != null) NativeAdPresenter.InteractionMode.FEED else NativeAdPresenter.InteractionMode.DEFAULT,
                domain = null,
                nativeAdResponseModel = responseModel,
                mainView = view,
                adResponseListener = listener,
                adConfig = adConfig.slot,
                carouselEventListener = object : CarouselEventListener {
                    override fun onIndexChanged(index: Int) = tracker.onItemClicked(index)
                    override fun onPageViewed(index: Int) = tracker.onItemViewed(index)
                },
                leadformState = LeadformState(),
            )
            val values = NativeAdFieldResolver(responseModel)
            val content = model?.let { Renderer(context, values, presenter, responseModel).compose(it) }
            view.addView(ComposeView(context).apply { setContent { content?.ComposedView(Modifier) } })
            view.setOnClickListener { presenter.handleClick(context, responseModel.clickUrl, null) }
            presenter.registerTracking()
            return view
        }
    }

    /** Maps each template part to the view model that draws it, filled with the response's values. */
    private class Renderer(
        private val context: Context,
        private val values: NativeAdFieldResolver,
        private val presenter: NativeAdPresenter,
        private val responseModel: NativeAdResponseModel,
    ) {
        fun compose(model: NativeAdModel): NativeAdComposable? = when (model) {
            is NativeAdModel.Box -> BoxViewModel(model) { children(model.nativeAdModels) }
            is NativeAdModel.Column -> ColumnViewModel(model) { children(model.nativeAdModels) }
            is NativeAdModel.Row -> RowViewModel(model) { children(model.nativeAdModels) }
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
            else -> null
        }

        private fun children(models: List<NativeAdModel>) = models.mapNotNull { child -> compose(child)?.let { it to child } }
    }
}
