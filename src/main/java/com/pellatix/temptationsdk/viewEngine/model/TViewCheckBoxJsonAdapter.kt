/*
 * Converts TViewCheckBox to and from JSON with Moshi, matching keys by position in options and
 * passing each value to a typed adapter taken from the Moshi instance. fromJson gathers values
 * into locals, then builds the object either by a direct call or, when focusable was absent,
 * through the Kotlin default-argument constructor. It then sets isRoot and parent, which are not
 * constructor parameters. toJson writes every property, including isRoot and parent, in a fixed
 * order.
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

internal class TViewCheckBoxJsonAdapter(moshi: Moshi) : JsonAdapter<com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox>() {
  /**
   * Order matters: selectName returns the index of the matched name in this list, and the when
   * branches in fromJson rely on those indices; "content" and "class" are the JSON names for
   * textContent and styleClass.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views",
      "content", "class", "action", "focusable", "checked", "toggleButton", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(),
      "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
      moshi.adapter(TextContent::class.java, emptySet(), "textContent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "styleClass")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(com.pellatix.temptationsdk.data.model.Action::class.java, emptySet(), "action")

  /**
   * Shared by focusable and checked; the boxed type lets a JSON null become a Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  /**
   * Primitive Boolean adapter, so fromJson rejects a JSON null for isRoot.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
      emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<TViewCheckBox>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TViewCheckBox").append(')') }

  override fun fromJson(reader: JsonReader): TViewCheckBox {
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var textContent: TextContent? = null
    var styleClass: String? = null
    var action: Action? = null
    var focusable: Boolean? = null
    var checked: Boolean? = null
    var toggleButton: String? = null
    // Each set bit marks a constructor parameter that should take its default; -1 sets all bits,
    // and only focusable, parameter index 6 with bit value 64, has a default.
    var mask0 = -1
    var isRoot: Boolean? = null
    var parent: TView? = null
    // A separate flag is needed so that an explicit null parent can be told apart from an absent
    // key.
    var parentSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null kind throws here; a missing kind is caught after the loop.
        0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind",
            "kind", reader)
        1 -> style = nullableTStyleClassAdapter.fromJson(reader)
        2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
        3 -> textContent = nullableTextContentAdapter.fromJson(reader)
        4 -> styleClass = nullableStringAdapter.fromJson(reader)
        5 -> action = nullableActionAdapter.fromJson(reader)
        6 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 6: -1 and -65 gives -65, so focusable is no longer defaulted.
          mask0 = mask0 and -65
        }
        // checked and toggleButton have no defaults, so they clear no bit.
        7 -> checked = nullableBooleanAdapter.fromJson(reader)
        8 -> toggleButton = nullableStringAdapter.fromJson(reader)
        9 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot",
            "isRoot", reader)
        10 -> {
          parent = nullableTViewAdapter.fromJson(reader)
          parentSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the JSON do not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localKind = kind ?: throw Util.missingProperty("kind", "kind", reader)
    // Example: a JSON "focusable": true leaves mask0 at -65 and takes the direct call; an explicit
    // "focusable": null also takes this path and passes null rather than false.
    val result = if (mask0 == -65) {
      com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox(
          kind = localKind,
          style = style,
          views = views,
          textContent = textContent,
          styleClass = styleClass,
          action = action,
          focusable = focusable,
          checked = checked,
          toggleButton = toggleButton
      )
    } else {
      // Kotlin's default-argument constructor takes the usual parameters plus an Int mask and a
      // DefaultConstructorMarker.
      val localConstructor: Constructor<com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox>
          = this.constructorRef ?: com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox::class.java.getDeclaredConstructor(
          Kind::class.java, TStyleClass::class.java, Array<TView>::class.java,
          TextContent::class.java, String::class.java, com.pellatix.temptationsdk.data.model.Action::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Here mask0 is still -1, so focusable takes its default of false and the null passed for it
      // is ignored; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          localKind,
          style,
          views,
          textContent,
          styleClass,
          action,
          focusable,
          checked,
          toggleButton,
          mask0,
          null
      )
    }
    // When isRoot is absent, the value set by the TView constructor is kept.
    result.isRoot = isRoot ?: result.isRoot
    // parent is assigned only if its key appeared, so an explicit null clears it while an absent
    // key leaves it unchanged.
    if (parentSet) {
      result.parent = parent
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox?) {
    if (value == null) {
      // A null value throws; callers wanting nullable output must wrap the adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value.views)
    writer.name("content")
    nullableTextContentAdapter.toJson(writer, value.textContent)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value.styleClass)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value.action)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value.focusable)
    writer.name("checked")
    nullableBooleanAdapter.toJson(writer, value.checked)
    writer.name("toggleButton")
    nullableStringAdapter.toJson(writer, value.toggleButton)
    writer.name("isRoot")
    // isRoot and parent are always written, even though fromJson treats both as optional; parent
    // goes through the TView adapter.
    booleanAdapter.toJson(writer, value.isRoot)
    writer.name("parent")
    nullableTViewAdapter.toJson(writer, value.parent)
    writer.endObject()
  }
}
