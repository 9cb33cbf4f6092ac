/*
 * Moshi adapter that reads and writes Comment objects. It sends the four string fields through one
 * shared String adapter and sends the author to the Author adapter from the same Moshi instance.
 * fromJson walks the object once, clearing one mask bit per recognised key, and then picks a
 * constructor from that mask; toJson writes all five keys in a fixed order.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Comment>() {
  /**
   * The index order here matches the when branches in fromJson and the bit assigned to each field:
   * index n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "revisionId", "body",
      "createdAt", "author")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(Author::class.java,
      emptySet(), "author")

  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  override fun fromJson(reader: JsonReader): Comment {
    var id: String? = null
    var revisionId: String? = null
    var body: String? = null
    var createdAt: String? = null
    var author: Author? = null
    // Bits 0 to 4 track id, revisionId, body, createdAt and author; a repeated key overwrites the
    // earlier value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and (1).inv()
        }
        1 -> {
          revisionId = nullableStringAdapter.fromJson(reader)
          mask = mask and (2).inv()
        }
        2 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask = mask and (4).inv()
        }
        3 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask = mask and (8).inv()
        }
        4 -> {
          author = nullableAuthorAdapter.fromJson(reader)
          mask = mask and (16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only id and body gives mask -1 & ~1 & ~4 = ~5, which is not ~31, so the
    // defaults constructor is used and the three missing fields take their null defaults.
    return if (mask == (31).inv()) {
      Comment(
          id = id,
          revisionId = revisionId,
          body = body,
          createdAt = createdAt,
          author = author
      )
    } else {
      val localConstructor = constructorRef ?: Comment::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Author::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      localConstructor.newInstance(
          id,
          revisionId,
          body,
          createdAt,
          author,
          mask,
          null
      )
    }
  }

  /**
   * Null fields go through the nullable adapters to the writer, so whether their keys appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Comment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("revisionId")
    nullableStringAdapter.toJson(writer, value.revisionId)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("author")
    nullableAuthorAdapter.toJson(writer, value.author)
    writer.endObject()
  }

  /**
   * 29 is the exact length of GeneratedJsonAdapter(Comment).
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Comment").append(')') }
}
