/*
 * Builds the Moshi adapter that turns template JSON into a TView tree, and the ViewEngine that
 * uses it, with the module instance kept by the companion SingletonHolder. The kind mapper picks a
 * concrete TView subclass for each JSON object from its "kind" string. The adapter getter combines
 * that mapper with Kotlin reflection. The lazy viewEngine takes the Android context from
 * TemptationModule, the init bundle from Args, and this module's adapter.
 */
package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.base.GenericPolymorphicJsonAdapterFactory
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TViewMultiStyleText
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class ViewEngineModule(private val args: Args) : ViewEngineDependencies {

    companion object : SingletonHolder<ViewEngineModule, Args>({ ViewEngineModule(it) })

    /**
     * Both parameters have defaults, so Args() can be built with no arguments.
     */
    class Args(val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(null, "", ""), val isTesting: Boolean = false)

    /**
     * Reads the "kind" key of each JSON object to choose the subclass for a TView-typed value.
     * verticalContainer and horizontalContainer both decode to TViewContainer, and
     * ViewEngine.matchPrepareView later tells views apart by their kind field.
     */
    private val kindMapper: JsonAdapter.Factory = GenericPolymorphicJsonAdapterFactory
        .Builder(TView::class.java)
        .setKey("kind")
        .map("text", TViewText::class.java)
        .map("verticalContainer", TViewContainer::class.java)
        .map("horizontalContainer", TViewContainer::class.java)
        .map("button", TViewButton::class.java)
        .map("image", TViewImage::class.java)
        .map("multiStyleText", TViewMultiStyleText::class.java)
        .map("checkbox", TViewCheckBox::class.java)
        .map("radioButton", TViewRadioButton::class.java)
        .build()

    /**
     * This is a getter, not a stored value, so each read builds a new Moshi instance and a new
     * adapter. kindMapper is added before KotlinJsonAdapterFactory because Moshi asks factories in
     * the order they were added, so the mapper handles TView values before reflection does.
     */
    override val adapter: JsonAdapter<TemplateJson>
        get() {
            val moshi = Moshi.Builder()
                .add(kindMapper)
                .add(KotlinJsonAdapterFactory())
                .build()
            return moshi.adapter(TemplateJson::class.java)
        }

    /**
     * Created on first access and reused after that. It reads adapter once, so the engine keeps
     * that single adapter instance. The context comes from TemptationModule.getInstance called
     * with default Args.
     */
    override val viewEngine: ViewEngine by lazy {
        ViewEngine(
            context = TemptationModule.getInstance(TemptationModule.Args()).context,
            adapter = adapter,
            temptationInitBundle = args.temptationInitBundle
        )
    }
}
