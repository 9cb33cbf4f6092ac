/*
 * Converts TViewText to and from JSON objects with Moshi, passing each property to an adapter
 * obtained from the Moshi instance at construction. Reading collects each known key into a local
 * and skips unknown keys. It then builds the object through one of two constructors, depending on
 * whether "focusable" appeared. Finally it assigns isRoot and parent, which are set on the
 * finished object rather than passed to a constructor. Writing emits all eleven keys in a fixed
 * order, and the JSON keys "content" and "class" map to the textContent and styleClass properties.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TViewTextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TViewText>() {
  @Volatile
  private var constructorRef: Constructor<TViewText>? = null

  /**
   * The order of these names fixes the indices that selectName returns and fromJson switches on.
   * Inserting or reordering a name means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind",
      "style", "views", "text", "checks", "content", "class", "focusable", "action", "isRoot",
      "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
      moshi.adapter(TextContent::class.java, emptySet(), "textContent")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> =
      moshi.adapter(TView::class.java, emptySet(), "parent")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TViewText").append(')')
  }

  override fun fromJson(reader: JsonReader): TViewText {
    var result: TViewText
    reader.beginObject()
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var text: String? = null
    var checks: String? = null
    var textContent: TextContent? = null
    var styleClass: String? = null
    var focusable: Boolean? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parent: TView? = null
    // Each set bit marks a constructor parameter to be filled with its default. Only bit 7
    // (focusable) is ever cleared, so the value is always either -1 or 0xffffff7f.
    var mask0 = -1
    // Presence is tracked separately because parent may be read as null, and an explicit null must
    // still overwrite the value the constructor produced.
    var parent_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // kind is required: an explicit JSON null fails here, while an absent key fails later with
        // missingProperty.
        0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
            reader)
        1 -> style = nullableTStyleClassAdapter.fromJson(reader)
        2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> checks = nullableStringAdapter.fromJson(reader)
        5 -> textContent = nullableTextContentAdapter.fromJson(reader)
        6 -> styleClass = nullableStringAdapter.fromJson(reader)
        7 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          // Clears the default bit of focusable (parameter 7)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> action = nullableActionAdapter.fromJson(reader)
        9 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot",
            "isRoot", reader)
        10 -> {
          parent = nullableTViewAdapter.fromJson(reader)
          parent_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with "focusable":null gives mask0 0xffffff7f and takes the direct call with
    // focusable null. Omitting "focusable" leaves mask0 at -1, and the else branch supplies its
    // default.
    if (mask0 == 0xffffff7f.toInt()) {
      // Every parameter with a default was read, so the constructor is called directly
      result = TViewText(
          kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
          style = style,
          views = views,
          text = text,
          checks = checks,
          textContent = textContent,
          styleClass = styleClass,
          focusable = focusable,
          action = action
      )
    } else {
      // The synthetic defaults constructor fills in the parameters that were not read
      val localConstructor: Constructor<TViewText> = this.constructorRef
          ?: TViewText::class.java.getDeclaredConstructor(Kind::class.java,
          TStyleClass::class.java, Array<TView>::class.java, String::class.java,
          String::class.java, TextContent::class.java, String::class.java,
          Boolean::class.javaObjectType, Action::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with defaults.
      result = localConstructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          style,
          views,
          text,
          checks,
          textContent,
          styleClass,
          focusable,
          action,
          mask0,
          null
      )
    }
    result.apply {
      // An absent isRoot keeps whatever value the constructed object already holds; a JSON null
      // was already rejected at key 9.
      this.isRoot = isRoot ?: this.isRoot
      if (parent_set) {
        this.parent = parent
      }
    }
    return result
  }

  /**
   * Every property is written, including nulls. Whether a null value actually appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TViewText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value_.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value_.views)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("checks")
    nullableStringAdapter.toJson(writer, value_.checks)
    writer.name("content")
    nullableTextContentAdapter.toJson(writer, value_.textContent)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.styleClass)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value_.focusable)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("isRoot")
    booleanAdapter.toJson(writer, value_.isRoot)
    writer.name("parent")
    nullableTViewAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
