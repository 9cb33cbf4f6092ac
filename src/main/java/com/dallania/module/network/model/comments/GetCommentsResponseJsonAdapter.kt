/*
 * Moshi adapter for GetCommentsResponse pages that reads each key through its own typed adapter.
 * The count, flag and list fields reject an explicit JSON null with the exception from
 * Util.unexpectedNull, while nextCursor accepts null. A four-bit mask records which keys appeared
 * and decides between the direct constructor and the reflective defaults constructor.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCommentsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCommentsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalComments", "nextCursor",
      "hasMore", "comments")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalComments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextCursor")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  private val listOfCommentAdapter: JsonAdapter<List<Comment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(),
      "comments")

  @Volatile
  private var constructorRef: Constructor<GetCommentsResponse>? = null

  override fun fromJson(reader: JsonReader): GetCommentsResponse {
    // These placeholders reach the defaults constructor only when their key was absent, and their
    // set mask bit then tells Kotlin to use the declared default instead.
    var totalComments: Int = 0
    var nextCursor: String? = null
    var hasMore: Boolean = false
    // Stays null if the key is missing; it is never set to null otherwise, because a JSON null
    // throws in the comments branch.
    var comments: List<Comment>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalComments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalComments",
              "totalComments", reader)
          mask = mask and (1).inv()
        }
        1 -> {
          nextCursor = nullableStringAdapter.fromJson(reader)
          mask = mask and (2).inv()
        }
        2 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "hasMore", reader)
          mask = mask and (4).inv()
        }
        3 -> {
          comments = listOfCommentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments",
              "comments", reader)
          mask = mask and (8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~15 means all four keys were present, which guarantees comments was assigned a non-null
    // list, so the !! in this branch cannot fail.
    return if (mask == (15).inv()) {
      GetCommentsResponse(
          totalComments = totalComments,
          nextCursor = nextCursor,
          hasMore = hasMore,
          comments = comments!!
      )
    } else {
      // Example: a body with only totalComments and comments yields mask -1 & ~1 & ~8 = ~9. Bits 1
      // and 2 stay set, so nextCursor becomes null and hasMore becomes false from the declared
      // defaults.
      val localConstructor = constructorRef ?: GetCommentsResponse::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      localConstructor.newInstance(
          totalComments,
          nextCursor,
          hasMore,
          comments,
          mask,
          null
      )
    }
  }

  /**
   * Writes every key in declaration order; totalComments and hasMore are always emitted, and an
   * unset nextCursor goes through the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: GetCommentsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalComments")
    intAdapter.toJson(writer, value.totalComments)
    writer.name("nextCursor")
    nullableStringAdapter.toJson(writer, value.nextCursor)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, value.hasMore)
    writer.name("comments")
    listOfCommentAdapter.toJson(writer, value.comments)
    writer.endObject()
  }

  /**
   * 41 matches the length of GeneratedJsonAdapter(GetCommentsResponse).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetCommentsResponse").append(')') }
}
