/*
 * Converts ArticleItem to and from a JSON object with Moshi, one JSON name per constructor
 * property. fromJson matches each name against a fixed options table and reads its value into a
 * local through one of the per-type adapters held as fields. While reading, it records in a
 * bitmask which of the eleven parameters that have defaults were present. If all eleven were
 * present it calls the ordinary constructor; otherwise it calls a cached reflective constructor
 * that takes the mask, so the missing ones get ArticleItem's own defaults. toJson writes all 31
 * properties in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ArticleItemJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleItem>() {
  /**
   * The position of each name here is the number selectName returns, and it matches both the when
   * branches in fromJson and the constructor parameter position that mask0's bits follow.
   * Inserting a name in the middle shifts every later index, so all three must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueId", "id", "title",
      "label", "introText", "additionalText", "detailUrl", "publicationDate", "picture",
      "picturePortrait", "video", "style", "externalUrl", "liveVideoData", "paidContent",
      "articleType", "commentsEnabled", "commentCount", "trackingInfo", "trackingEvents",
      "validUntil", "localNewsAnalytics", "url", "location", "timeSincePublication",
      "originalPubDate", "uitAndereMedia", "author", "publicationId", "contentUrl",
      "textToSpeechEnabled")

  /**
   * One adapter serves all 17 string properties. The field name passed in is only what Moshi
   * reports if creating the adapter fails; it does not tie the adapter to uniqueId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uniqueId")

  private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java, emptySet(),
      "picture")

  /**
   * Uses the boxed Boolean type so that a JSON null can come back as null for video, paidContent
   * and commentsEnabled.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "video")

  private val nullableStyleAdapter: JsonAdapter<Style?> = moshi.adapter(Style::class.java, emptySet(),
      "style")

  private val nullableLiveVideoDataAdapter: JsonAdapter<LiveVideoData?> =
      moshi.adapter(LiveVideoData::class.java, emptySet(), "liveVideoData")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "commentCount")

  private val nullableTrackingInfoAdapter: JsonAdapter<TrackingInfo?> =
      moshi.adapter(TrackingInfo::class.java, emptySet(), "trackingInfo")

  private val nullableListOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackingEvents::class.java),
      emptySet(), "trackingEvents")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "localNewsAnalytics")

  private val nullableUitAndereMediaAdapter: JsonAdapter<UitAndereMedia?> =
      moshi.adapter(UitAndereMedia::class.java, emptySet(), "uitAndereMedia")

  private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(Author::class.java,
      emptySet(), "author")

  /**
   * Uses the primitive boolean type and serves only textToSpeechEnabled, which fromJson refuses to
   * accept as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "textToSpeechEnabled")

  @Volatile
  private var constructorRef: Constructor<ArticleItem>? = null

  /**
   * Each branch only reassigns its local, so a name that appears twice keeps its last value. Names
   * the object does not contain leave their locals at the initial values shown below.
   */
  override fun fromJson(reader: JsonReader): ArticleItem {
    var uniqueId: String? = null
    var id: String? = null
    var title: String? = null
    var label: String? = null
    var introText: String? = null
    var additionalText: String? = null
    var detailUrl: String? = null
    var publicationDate: String? = null
    var picture: Picture? = null
    var picturePortrait: Picture? = null
    var video: Boolean? = null
    var style: Style? = null
    var externalUrl: String? = null
    var liveVideoData: LiveVideoData? = null
    var paidContent: Boolean? = null
    var articleType: String? = null
    var commentsEnabled: Boolean? = null
    var commentCount: Int? = null
    var trackingInfo: TrackingInfo? = null
    var trackingEvents: List<TrackingEvents>? = null
    var validUntil: String? = null
    var localNewsAnalytics: Map<String, String>? = null
    var url: String? = null
    var location: String? = null
    var timeSincePublication: String? = null
    var originalPubDate: String? = null
    var uitAndereMedia: UitAndereMedia? = null
    var author: Author? = null
    var publicationId: String? = null
    var contentUrl: String? = null
    // Starts as false rather than null so the reflective call can unbox it into its primitive
    // boolean slot. If the name is absent, bit 30 stays set and the constructor uses its own
    // default in place of this false.
    var textToSpeechEnabled: Boolean? = false
    // All 32 bits start set, meaning "use the default". Reading a defaulted property clears the
    // bit at its parameter position; for example, url at index 22 clears 0x00400000.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 when the name is not in options. In that case both the name and its
      // whole value, nested or not, are consumed so the next loop step starts at the following
      // name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          uniqueId = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so null replaces the constructor default
          // instead of falling back to it. The same holds for every masked branch below.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> label = nullableStringAdapter.fromJson(reader)
        4 -> introText = nullableStringAdapter.fromJson(reader)
        5 -> additionalText = nullableStringAdapter.fromJson(reader)
        6 -> detailUrl = nullableStringAdapter.fromJson(reader)
        7 -> publicationDate = nullableStringAdapter.fromJson(reader)
        8 -> picture = nullablePictureAdapter.fromJson(reader)
        9 -> {
          picturePortrait = nullablePictureAdapter.fromJson(reader)
          // picturePortrait sits at parameter index 9, hence bit 0x200. picture at index 8 has no
          // default and so never touches the mask.
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> video = nullableBooleanAdapter.fromJson(reader)
        11 -> style = nullableStyleAdapter.fromJson(reader)
        12 -> externalUrl = nullableStringAdapter.fromJson(reader)
        13 -> liveVideoData = nullableLiveVideoDataAdapter.fromJson(reader)
        14 -> paidContent = nullableBooleanAdapter.fromJson(reader)
        15 -> articleType = nullableStringAdapter.fromJson(reader)
        16 -> commentsEnabled = nullableBooleanAdapter.fromJson(reader)
        17 -> commentCount = nullableIntAdapter.fromJson(reader)
        18 -> trackingInfo = nullableTrackingInfoAdapter.fromJson(reader)
        19 -> trackingEvents = nullableListOfTrackingEventsAdapter.fromJson(reader)
        20 -> validUntil = nullableStringAdapter.fromJson(reader)
        21 -> localNewsAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        22 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }

        23 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }

        24 -> {
          timeSincePublication = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }

        25 -> {
          originalPubDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }

        26 -> {
          uitAndereMedia = nullableUitAndereMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }

        27 -> {
          author = nullableAuthorAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }

        28 -> {
          publicationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }

        29 -> {
          contentUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }

        30 -> {
          // A JSON null for this name throws an exception naming the property instead of storing
          // null. Because of this, the local is never null after this branch.
          textToSpeechEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "textToSpeechEnabled", "textToSpeechEnabled", reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0x803ffdfe equals -1 with bits 0, 9 and 22 through 30 cleared, which means every defaulted
    // parameter was read. Bits of parameters without defaults, and bit 31, are never cleared.
    // Example: JSON holding only title and url leaves mask0 = 0xffbfffff, which does not match, so
    // the reflective branch runs. On the direct path, the !! cannot fail because
    // textToSpeechEnabled starts as false and is only ever assigned non-null values.
    return if (mask0 == 0x803ffdfe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ArticleItem(
          uniqueId = uniqueId,
          id = id,
          title = title,
          label = label,
          introText = introText,
          additionalText = additionalText,
          detailUrl = detailUrl,
          publicationDate = publicationDate,
          picture = picture,
          picturePortrait = picturePortrait,
          video = video,
          style = style,
          externalUrl = externalUrl,
          liveVideoData = liveVideoData,
          paidContent = paidContent,
          articleType = articleType,
          commentsEnabled = commentsEnabled,
          commentCount = commentCount,
          trackingInfo = trackingInfo,
          trackingEvents = trackingEvents,
          validUntil = validUntil,
          localNewsAnalytics = localNewsAnalytics,
          url = url,
          location = location,
          timeSincePublication = timeSincePublication,
          originalPubDate = originalPubDate,
          uitAndereMedia = uitAndereMedia,
          author = author,
          publicationId = publicationId,
          contentUrl = contentUrl,
          textToSpeechEnabled = textToSpeechEnabled!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (with markers)
      val localConstructor: Constructor<ArticleItem> = this.constructorRef ?:
          ArticleItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Picture::class.java, Picture::class.java,
          Boolean::class.javaObjectType, Style::class.java, String::class.java, LiveVideoData::class.java,
          Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
          TrackingInfo::class.java, List::class.java, String::class.java, Map::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          UitAndereMedia::class.java, Author::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // If two threads reach this point before the field is set, both may do the lookup. Each
        // stores an equivalent constructor, so whichever write lands last does not change the
        // outcome.
        this.constructorRef = it
      }
      // The trailing mask0 tells the constructor which arguments to discard in favour of defaults.
      // In the title-and-url example, bits 0, 9 and 23 through 30 are still set, so uniqueId,
      // picturePortrait and location through textToSpeechEnabled take ArticleItem's defaults,
      // while url keeps its read value. Parameters without defaults receive their locals as they
      // are, which is null when absent. The final null fills the marker parameter that only
      // distinguishes this constructor's signature.
      localConstructor.newInstance(
          uniqueId,
          id,
          title,
          label,
          introText,
          additionalText,
          detailUrl,
          publicationDate,
          picture,
          picturePortrait,
          video,
          style,
          externalUrl,
          liveVideoData,
          paidContent,
          articleType,
          commentsEnabled,
          commentCount,
          trackingInfo,
          trackingEvents,
          validUntil,
          localNewsAnalytics,
          url,
          location,
          timeSincePublication,
          originalPubDate,
          uitAndereMedia,
          author,
          publicationId,
          contentUrl,
          textToSpeechEnabled,
          mask0,
          null
      )
    }
  }

  /**
   * A null input throws here instead of producing JSON null; the nullSafe() wrapper named in the
   * message is what handles null values.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null ones included. Whether a null property appears in the output
    // depends on the writer's serializeNulls setting, not on this adapter. The write order follows
    // the options table, but fromJson accepts names in any order.
    writer.beginObject()
    writer.name("uniqueId")
    nullableStringAdapter.toJson(writer, value_.uniqueId)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("introText")
    nullableStringAdapter.toJson(writer, value_.introText)
    writer.name("additionalText")
    nullableStringAdapter.toJson(writer, value_.additionalText)
    writer.name("detailUrl")
    nullableStringAdapter.toJson(writer, value_.detailUrl)
    writer.name("publicationDate")
    nullableStringAdapter.toJson(writer, value_.publicationDate)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value_.picture)
    writer.name("picturePortrait")
    nullablePictureAdapter.toJson(writer, value_.picturePortrait)
    writer.name("video")
    nullableBooleanAdapter.toJson(writer, value_.video)
    writer.name("style")
    nullableStyleAdapter.toJson(writer, value_.style)
    writer.name("externalUrl")
    nullableStringAdapter.toJson(writer, value_.externalUrl)
    writer.name("liveVideoData")
    nullableLiveVideoDataAdapter.toJson(writer, value_.liveVideoData)
    writer.name("paidContent")
    nullableBooleanAdapter.toJson(writer, value_.paidContent)
    writer.name("articleType")
    nullableStringAdapter.toJson(writer, value_.articleType)
    writer.name("commentsEnabled")
    nullableBooleanAdapter.toJson(writer, value_.commentsEnabled)
    writer.name("commentCount")
    nullableIntAdapter.toJson(writer, value_.commentCount)
    writer.name("trackingInfo")
    nullableTrackingInfoAdapter.toJson(writer, value_.trackingInfo)
    writer.name("trackingEvents")
    nullableListOfTrackingEventsAdapter.toJson(writer, value_.trackingEvents)
    writer.name("validUntil")
    nullableStringAdapter.toJson(writer, value_.validUntil)
    writer.name("localNewsAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.localNewsAnalytics)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("timeSincePublication")
    nullableStringAdapter.toJson(writer, value_.timeSincePublication)
    writer.name("originalPubDate")
    nullableStringAdapter.toJson(writer, value_.originalPubDate)
    writer.name("uitAndereMedia")
    nullableUitAndereMediaAdapter.toJson(writer, value_.uitAndereMedia)
    writer.name("author")
    nullableAuthorAdapter.toJson(writer, value_.author)
    writer.name("publicationId")
    nullableStringAdapter.toJson(writer, value_.publicationId)
    writer.name("contentUrl")
    nullableStringAdapter.toJson(writer, value_.contentUrl)
    writer.name("textToSpeechEnabled")
    booleanAdapter.toJson(writer, value_.textToSpeechEnabled)
    writer.endObject()
  }

  /**
   * 33 is exactly the length of the label built here, so the builder never needs to grow.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArticleItem").append(')') }
}
