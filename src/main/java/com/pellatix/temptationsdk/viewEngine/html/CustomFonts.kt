/*
 * Keeps a process-wide registry of font file URLs grouped by family and serializes it to JSON.
 * PaywallWebView reads jsonString whenever a page finishes loading.
 */
package com.pellatix.temptationsdk.viewEngine.html

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class CustomFonts {

    companion object {

        internal val fontsForFamily: MutableMap<String, MutableList<String>> = HashMap()

        fun addAssetFont(fontFamily: String, asset: String) {
            // The first font of a family creates and stores its list; later fonts append, and
            // duplicates are kept.
            val fontPaths = fontsForFamily[fontFamily] ?: run {
                val list = mutableListOf<String>()
                fontsForFamily[fontFamily] = list
                list
            }
            var path = "file:///android_asset"
            path += asset
            fontPaths.add(path)
        }

        fun addResourceFont(fontFamily: String, resources: Resources, resourceId: Int, format: String) {
            val fontPaths = fontsForFamily[fontFamily] ?: run {
                val list = mutableListOf<String>()
                fontsForFamily[fontFamily] = list
                list
            }
            val path = "file:///android_res/font/${resources.getResourceEntryName(resourceId)}"
            fontPaths.add(path)
        }

        fun jsonString(): String {
            // CustomFontsJSONAdapter is registered to shape the map's output.
            val moshi = Moshi.Builder().add(CustomFontsJSONAdapter()).add(KotlinJsonAdapterFactory()).build()
            val stringType = Types.newParameterizedType(List::class.java, String::class.java)
            val type = Types.newParameterizedType(Map::class.java, String::class.java, stringType)
            val adapter: JsonAdapter<Map<String, List<String>>> = moshi.adapter(type)
            return adapter.toJson(fontsForFamily)
        }
    }
}
