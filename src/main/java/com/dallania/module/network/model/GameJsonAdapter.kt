/*
 * Converts Game to and from a JSON object, mapping keys such as thumbnail_img and id to Game's
 * properties and handing each value to a nullable adapter from the shared Moshi. fromJson tracks
 * which keys appear in a bitmask and builds Game directly when all nine appear, otherwise through
 * Game's default-arguments constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes all nine properties under the same keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Game>() {
    /**
     * Each name's index here is the branch number in fromJson's when, so reordering or inserting a
     * name without renumbering those branches assigns values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "thumbnail_img",
            "poster_img", "title", "type", "genre", "id", "description", "social_data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subtitle")

    private val nullableThumbnailImgAdapter: JsonAdapter<ThumbnailImg?> =
            moshi.adapter(ThumbnailImg::class.java, emptySet(), "thumbnailImg")

    private val nullablePosterImgAdapter: JsonAdapter<PosterImg?> = moshi.adapter(PosterImg::class.java,
            emptySet(), "posterImg")

    private val nullableGenreAdapter: JsonAdapter<Genre?> = moshi.adapter(Genre::class.java,
            emptySet(), "genre")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can yield a null gameId
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableSocialDataAdapter: JsonAdapter<SocialData?> =
            moshi.adapter(SocialData::class.java, emptySet(), "socialData")

    /**
     * Caches the reflective constructor lookup; volatile makes a stored value visible to other
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Game>? = null

    override fun fromJson(reader: JsonReader): Game {
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var subtitle: String? = null
        var thumbnailImg: ThumbnailImg? = null
        var posterImg: PosterImg? = null
        var title: String? = null
        var type: String? = null
        var genre: Genre? = null
        var gameId: Int? = null
        var description: String? = null
        var socialData: SocialData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so Game gets null and
                    // not its declared default for that property; a repeated key overwrites the
                    // earlier value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    thumbnailImg = nullableThumbnailImgAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    posterImg = nullablePosterImgAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    genre = nullableGenreAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    gameId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    socialData = nullableSocialDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All nine properties were present, so no defaults are needed.
        if (mask0 == -512) {
            return Game(
                    subtitle = subtitle,
                    thumbnailImg = thumbnailImg,
                    posterImg = posterImg,
                    title = title,
                    type = type,
                    genre = genre,
                    gameId = gameId,
                    description = description,
                    socialData = socialData
            )
        }
        // Missing properties take their default values through the synthetic constructor.
        val localConstructor: Constructor<Game> = this.constructorRef
                ?: Game::class.java.getDeclaredConstructor(String::class.java, ThumbnailImg::class.java,
                        PosterImg::class.java, String::class.java, String::class.java, Genre::class.java,
                        Int::class.javaObjectType, String::class.java, SocialData::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The set bits in mask0 tell this constructor which arguments to replace with Game's
        // defaults, and the trailing null fills the DefaultConstructorMarker slot; changing Game's
        // properties means updating both the type list above and these arguments.
        return localConstructor.newInstance(subtitle, thumbnailImg, posterImg, title, type, genre,
                gameId, description, socialData, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Game?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON names differ from the property names for thumbnail_img, poster_img, id and
        // social_data, and they match the names fromJson accepts.
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("thumbnail_img")
        nullableThumbnailImgAdapter.toJson(writer, value.thumbnailImg)
        writer.name("poster_img")
        nullablePosterImgAdapter.toJson(writer, value.posterImg)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("genre")
        nullableGenreAdapter.toJson(writer, value.genre)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.gameId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("social_data")
        nullableSocialDataAdapter.toJson(writer, value.socialData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Game)"
}
