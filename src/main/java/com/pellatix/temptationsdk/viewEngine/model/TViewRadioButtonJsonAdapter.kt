/*
 * Converts TViewRadioButton objects to and from JSON objects with Moshi. Each field is handled by
 * its own adapter, and all of these adapters are built once from the supplied Moshi instance.
 * fromJson accepts names in any order and stores them in local variables. It rejects an explicit
 * null or a missing value for kind and radioButtonGroupId. It then builds the object through the
 * plain constructor, or, when checked or focusable was absent, through a reflective constructor
 * that applies their declared defaults. isRoot and parent are not constructor parameters, so they
 * are assigned after construction. toJson writes all twelve names in one fixed order.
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

class TViewRadioButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TViewRadioButton>() {
  /**
   * The position of each name sets the index that selectName returns to the when branches below,
   * so reordering this list means renumbering those branches. The JSON name "class" is stored in
   * styleClass.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views", "id",
      "radioButtonGroupId", "class", "checked", "value", "focusable", "action", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "radioButtonGroupId")

  /**
   * This primitive boolean adapter is also used for isRoot, in both reading and writing.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "checked")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  private val nullableTViewAdapter: JsonAdapter<TView?> =
      moshi.adapter(TView::class.java, emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<TViewRadioButton>? = null

  override fun fromJson(reader: JsonReader): TViewRadioButton {
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var id: String? = null
    var radioButtonGroupId: String? = null
    var styleClass: String? = null
    var checked: Boolean = false
    var value: String? = null
    var focusable: Boolean? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parent: TView? = null
    // Tells an explicit "parent": null apart from an absent key, so that only a key that is
    // present overwrites result.parent.
    var parentSet: Boolean = false
    // A cleared bit marks a defaulted constructor parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          kind = kindAdapter.fromJson(reader)
          if (kind == null) {
            throw Util.unexpectedNull("kind", "kind", reader)
          }
        }
        1 -> {
          style = nullableTStyleClassAdapter.fromJson(reader)
        }
        2 -> {
          views = nullableArrayOfTViewAdapter.fromJson(reader)
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          radioButtonGroupId = stringAdapter.fromJson(reader)
          if (radioButtonGroupId == null) {
            throw Util.unexpectedNull("radioButtonGroupId", "radioButtonGroupId", reader)
          }
        }
        5 -> {
          styleClass = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          checked = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("checked", "checked", reader)
          // -65 has every bit set except 64, which is bit 6. That bit matches checked, the seventh
          // constructor parameter. For example, if only checked appears, mask0 ends as -65.
          mask0 = mask0 and -65
        }
        7 -> {
          value = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          // -257 clears bit 8 (value 256), which matches focusable, the ninth parameter. The bit
          // is cleared even when the JSON value is null, so an explicit null replaces the default.
          mask0 = mask0 and -257
        }
        9 -> {
          action = nullableActionAdapter.fromJson(reader)
        }
        10 -> {
          // When isRoot is present it must be a non-null boolean. When it is absent, the local
          // stays null and the object keeps its own value further down.
          isRoot = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isRoot", "isRoot", reader)
        }
        11 -> {
          parent = nullableTViewAdapter.fromJson(reader)
          parentSet = true
        }
      }
    }
    reader.endObject()

    // -321 equals -1 with both 64 and 256 cleared. So this branch runs only when both checked and
    // focusable were present. Any other mask means at least one default still has to be applied.
    val result = if (mask0 == -321) {
      TViewRadioButton(
          kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
          style = style,
          views = views,
          id = id,
          radioButtonGroupId = radioButtonGroupId ?:
              throw Util.missingProperty("radioButtonGroupId", "radioButtonGroupId", reader),
          styleClass = styleClass,
          checked = checked,
          value = value,
          focusable = focusable,
          action = action
      )
    } else {
      // The argument types mirror the eleven constructor parameters, followed by an Int mask and
      // the marker type. This is the constructor form Kotlin provides for default arguments.
      val constructor = this.constructorRef ?:
        TViewRadioButton::class.java.getDeclaredConstructor(Kind::class.java,
            TStyleClass::class.java, Array<TView>::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            Boolean::class.javaObjectType, Action::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The mask tells the constructor which parameters to replace with their defaults, and the
      // trailing null fills the marker slot. kind and radioButtonGroupId still throw here if their
      // keys never appeared.
      constructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          style,
          views,
          id,
          radioButtonGroupId ?: throw Util.missingProperty("radioButtonGroupId", "radioButtonGroupId", reader),
          styleClass,
          checked,
          value,
          focusable,
          action,
          mask0,
          null
      )
    }

    // Falls back to the value the constructed object already holds when isRoot was absent from the
    // JSON.
    result.isRoot = isRoot ?: result.isRoot
    if (parentSet) {
      result.parent = parent
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TViewRadioButton?) {
    // The adapter does not write a null value; per the message, callers that need null should wrap
    // it in nullSafe().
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
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("radioButtonGroupId")
    stringAdapter.toJson(writer, value_.radioButtonGroupId)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.styleClass)
    writer.name("checked")
    booleanAdapter.toJson(writer, value_.checked)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value_.focusable)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("isRoot")
    booleanAdapter.toJson(writer, value_.isRoot)
    writer.name("parent")
    // parent is written as a nested TView object through the TView adapter.
    nullableTViewAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TViewRadioButton").append(')')
  }
}
