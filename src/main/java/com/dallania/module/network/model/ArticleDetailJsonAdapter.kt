/*
 * Converts between JSON objects and ArticleDetail instances with Moshi, handing each field to an
 * adapter that Moshi resolves once when this adapter is built. Reading walks the object's keys and
 * matches each one against a fixed option table. Each match stores the decoded value in a local
 * and clears that key's bit in an Int mask, and unknown keys are skipped. When every key was seen,
 * the primary constructor is called directly. Otherwise a reflectively found constructor receives
 * the mask and a marker argument, and writing emits all twenty keys in table order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the property initializers below and is not kept, so each
 * adapter lookup happens once per adapter instance rather than once per read.
 */
class ArticleDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleDetail>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the index each when
     * branch matches and the mask bit it clears; adding or reordering names means renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components",
        "title", "label", "contentUrl", "sectionTitle", "premiumContent", "restrictedContent",
        "paidContent", "advertorial", "credit", "trackingEvents", "share", "comments", "middleAd",
        "bottomAd", "recommendationAd", "crossPromotion", "pushCategories", "uitAndereMedia", "type"
    )

    /**
     * The last argument to moshi.adapter names the field in Moshi's lookup error messages.
     * fromJson turns a null result from this list adapter into an error instead of storing it.
     */
    private val listOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleComponent::class.java),
        emptySet(), "componentsList")

    /**
     * One adapter serves six string fields (title, label, contentUrl, sectionTitle, credit, type);
     * the "title" label only names the first.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for boxed java.lang.Boolean so a JSON null decodes to null. It is shared
     * by premiumContent, restrictedContent, paidContent and advertorial.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "premiumContent")

    /**
     * Map values are typed Any?, so each event's entries keep whatever JSON value Moshi decodes
     * without a fixed schema.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String,
        Any?>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
        emptySet(), "trackingEvents")

    private val nullableShareAdapter: JsonAdapter<Share?> =
        moshi.adapter(Share::class.java, emptySet(), "share")

    private val nullableCommentsAdapter: JsonAdapter<Comments?> =
        moshi.adapter(Comments::class.java, emptySet(), "comments")

    /**
     * Shared by middleAd, bottomAd and recommendationAd, which all decode through the same AD
     * adapter.
     */
    private val nullableADAdapter: JsonAdapter<AD?> =
        moshi.adapter(AD::class.java, emptySet(), "middleAd")

    private val listOfCrossPromotionBasicAdapter: JsonAdapter<List<CrossPromotionBasic>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CrossPromotionBasic::class.java),
        emptySet(), "crossPromotion")

    private val nullableNotificationSuggestionAdapter: JsonAdapter<NotificationSuggestion?> =
        moshi.adapter(NotificationSuggestion::class.java, emptySet(), "pushCategories")

    private val nullableUitAndereMediaAdapter: JsonAdapter<UitAndereMedia?> =
        moshi.adapter(UitAndereMedia::class.java, emptySet(), "uitAndereMedia")

    @Volatile
    private var constructorRef: Constructor<ArticleDetail>? = null

    /**
     * Each local starts null, so a local whose key never appears stays null and relies on its
     * still-set mask bit on the reflective path.
     */
    override fun fromJson(reader: JsonReader): ArticleDetail {
        var componentsList: List<ArticleComponent>? = null
        var title: String? = null
        var label: String? = null
        var contentUrl: String? = null
        var sectionTitle: String? = null
        var premiumContent: Boolean? = null
        var restrictedContent: Boolean? = null
        var paidContent: Boolean? = null
        var advertorial: Boolean? = null
        var credit: String? = null
        var trackingEvents: List<Map<String, Any?>>? = null
        var share: Share? = null
        var comments: Comments? = null
        var middleAd: AD? = null
        var bottomAd: AD? = null
        var recommendationAd: AD? = null
        var crossPromotion: List<CrossPromotionBasic>? = null
        var pushCategories: NotificationSuggestion? = null
        var uitAndereMedia: UitAndereMedia? = null
        var type: String? = null
        reader.beginObject()
        // Bits still set after reading mark parameters that fall back to their defaults
        var mask = -1
        while (reader.hasNext()) {
            // A matched name is consumed and its index returned. On -1 the name is left unread,
            // which is why skipName must come before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under "components" fails with unexpectedNull, which names both
                    // the property and the JSON key. The bit is cleared only after a non-null
                    // read.
                    componentsList = listOfArticleComponentAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("componentsList", "components", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    // A key present with JSON null still clears its bit, so null is passed to the
                    // constructor rather than the parameter's default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    contentUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    sectionTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    premiumContent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    restrictedContent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    paidContent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    advertorial = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    credit = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    trackingEvents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    share = nullableShareAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    comments = nullableCommentsAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    middleAd = nullableADAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    bottomAd = nullableADAdapter.fromJson(reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    recommendationAd = nullableADAdapter.fromJson(reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    // Same rule as components: null is an error, and only a non-null list clears
                    // bit 16.
                    crossPromotion = listOfCrossPromotionBasicAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("crossPromotion", "crossPromotion", reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    pushCategories = nullableNotificationSuggestionAdapter.fromJson(reader)
                    mask = mask and (1 shl 17).inv()
                }
                18 -> {
                    uitAndereMedia = nullableUitAndereMediaAdapter.fromJson(reader)
                    mask = mask and (1 shl 18).inv()
                }
                19 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 19).inv()
                }
            }
        }
        reader.endObject()
        // 0xfff00000 has only the twelve unused high bits set, meaning bits 0–19 were all cleared
        // because every key appeared. Example: a payload with only components and title leaves
        // mask 0xfffffffc, so the reflective branch runs with bits 2–19 still set.
        if (mask == 0xfff00000.toInt()) {
            // These casts cannot fail: bits 0 and 16 are cleared only after non-null reads of
            // components and crossPromotion.
            return ArticleDetail(componentsList as List<ArticleComponent>, title, label, contentUrl,
                    sectionTitle, premiumContent, restrictedContent, paidContent, advertorial, credit,
                    trackingEvents, share, comments, middleAd, bottomAd, recommendationAd,
                    crossPromotion as List<CrossPromotionBasic>, pushCategories, uitAndereMedia, type)
        } else {
            // The reflective signature is the twenty field types, then a primitive Int mask and
            // the marker class. Boxed Boolean must match the parameter types exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<ArticleDetail> =
                this.constructorRef ?: ArticleDetail::class.java.getDeclaredConstructor(
                        List::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        String::class.java, List::class.java, Share::class.java, Comments::class.java,
                        AD::class.java, AD::class.java, AD::class.java, List::class.java,
                        NotificationSuggestion::class.java, UitAndereMedia::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

            // The trailing null fills the marker parameter. componentsList or crossPromotion can
            // be null here only when their key was absent, and in that case the matching mask bit
            // is still set.
            return localConstructor.newInstance(componentsList, title, label, contentUrl,
            sectionTitle, premiumContent, restrictedContent, paidContent, advertorial, credit,
            trackingEvents, share, comments, middleAd, bottomAd, recommendationAd, crossPromotion,
            pushCategories, uitAndereMedia, type, mask, null)
        }
    }

    /**
     * Every key is written on every call, even when the property is null; whether those nulls
     * reach the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDetail?) {
        // A null ArticleDetail is rejected rather than written as JSON null. Callers who need null
        // output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Property componentsList goes out under the key "components", the same name fromJson
        // reads at index 0, so output round-trips through this adapter.
        writer.name("components")
        listOfArticleComponentAdapter.toJson(writer, value_.componentsList)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("contentUrl")
        nullableStringAdapter.toJson(writer, value_.contentUrl)
        writer.name("sectionTitle")
        nullableStringAdapter.toJson(writer, value_.sectionTitle)
        writer.name("premiumContent")
        nullableBooleanAdapter.toJson(writer, value_.premiumContent)
        writer.name("restrictedContent")
        nullableBooleanAdapter.toJson(writer, value_.restrictedContent)
        writer.name("paidContent")
        nullableBooleanAdapter.toJson(writer, value_.paidContent)
        writer.name("advertorial")
        nullableBooleanAdapter.toJson(writer, value_.advertorial)
        writer.name("credit")
        nullableStringAdapter.toJson(writer, value_.credit)
        writer.name("trackingEvents")
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.trackingEvents)
        writer.name("share")
        nullableShareAdapter.toJson(writer, value_.share)
        writer.name("comments")
        nullableCommentsAdapter.toJson(writer, value_.comments)
        writer.name("middleAd")
        nullableADAdapter.toJson(writer, value_.middleAd)
        writer.name("bottomAd")
        nullableADAdapter.toJson(writer, value_.bottomAd)
        writer.name("recommendationAd")
        nullableADAdapter.toJson(writer, value_.recommendationAd)
        writer.name("crossPromotion")
        listOfCrossPromotionBasicAdapter.toJson(writer, value_.crossPromotion)
        writer.name("pushCategories")
        nullableNotificationSuggestionAdapter.toJson(writer, value_.pushCategories)
        writer.name("uitAndereMedia")
        nullableUitAndereMediaAdapter.toJson(writer, value_.uitAndereMedia)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Labels the adapter and its target type in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ArticleDetail" + ')'
    }
}
