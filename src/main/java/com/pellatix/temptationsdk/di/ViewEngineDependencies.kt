/*
 * Declares the view engine and its TemplateJson adapter, both reached through a global instance
 * slot that installDependencies sets from ViewEngineModule.
 */
package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter

internal interface ViewEngineDependencies {
    val adapter: JsonAdapter<TemplateJson>
    val viewEngine: ViewEngine

    companion object {
        lateinit var instance: ViewEngineDependencies
    }
}
