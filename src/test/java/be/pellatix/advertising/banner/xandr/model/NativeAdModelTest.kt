/*
 * Plain JVM unit tests for the native ad models, covering three things. A nested template is
 * decoded through kotlinx.serialization, where each element's type field picks its subclass.
 * Numbered fields of a response's native element are resolved through NativeAdFieldResolver. A map
 * entry holding an org.json object with a null is converted into a kotlinx JsonObject.
 */
package be.pellatix.advertising.banner.xandr.model

import app.ads.NativeAdConfig
import app.support.jsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NativeAdModelTest {
    /**
     * Lenient decoding that ignores unknown keys and applies coerceInputValues, so a value that
     * does not fit a field falls back to the field's default instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    @Test
    fun templateDecodesNestedElementsBySerialName() {
        val template = json.decodeFromString(
            NativeTemplate.serializer(),
            """{"name":"lead","template":{"type":"leadform","pages":[
                 {"type":"box","views":[{"type":"label","textSize":12,"uppercase":true},
                   {"type":"leadformInput","fieldName":"email","color":{"light":"#FFFFFF"},"fontSize":16,"margin":{"left":4}}]}]}}"""
        )
        // The leadform's pages decode into nativeAdModels, and each view inside a box decodes by
        // its type value into a subclass.
        val page = (template.template as NativeAdModel.Leadform).nativeAdModels.single() as NativeAdModel.Box
        val label = page.nativeAdModels[0] as NativeAdModel.Label
        val input = page.nativeAdModels[1] as NativeAdModel.LeadformInput
        assertEquals(12f, label.textSize)
        assertTrue(label.uppercase)
        // An input's textSize comes from the JSON key fontSize and its padding from margin, so
        // these serial names differ from the property names.
        assertEquals(16f, input.textSize)
        assertEquals(4f, input.padding.left)
        // No autocomplete type is given, so the field name is what comes back.
        assertEquals("email", input.autocompleteTypeAndroidOrFieldName)
    }

    @Test
    fun numberedFieldsResolveToTheMatchingSubItemField() {
        val element = JsonObject(
            mapOf(
                "image1" to JsonPrimitive("https://img/1.jpg"),
                "body1" to JsonPrimitive("first body"),
                "ctatext1" to JsonPrimitive("Lees_meer"),
                "displayurl1" to JsonPrimitive("example.com"),
            )
        )
        // Only nativeElement and nativeAdConfig matter to these lookups, so the other fields are
        // given empty or null values.
        val model = NativeAdResponseModel(
            nativeAdConfig = NativeAdConfig(defaultText = "Meer", wordSeparator = "_"),
            nativeAdResponse = null, title = "t", description = "d", additionalDescription = "a",
            imageUrl = null, vastTag = "", iconUrl = null, sponsoredBy = null, privacyLink = null,
            dsa = null, clickUrl = "", callToAction = "", productName = null, auctionId = "",
            feed = null, nativeElement = element,
        )
        val resolver = NativeAdFieldResolver(model)
        // Each value type's key, such as the one for IMAGE1, is looked up in nativeElement under
        // its numbered name.
        assertEquals("https://img/1.jpg", resolver.resolveValue(NativeAdValueType.IMAGE1.value))
        assertEquals("first body", resolver.resolveValue(NativeAdValueType.BODY1.value))
        // The config's wordSeparator is replaced by a space in the call to action, so Lees_meer
        // becomes Lees meer.
        assertEquals("Lees meer", resolver.resolveValue(NativeAdValueType.CALL_TO_ACTION1.value))
        assertEquals("example.com", resolver.resolveValue(NativeAdValueType.DISPLAY_URL1.value))
    }

    @Test
    fun aNullFieldOfTheNativeElementBecomesJsonNull() {
        val elements = hashMapOf<String, Any?>("ELEMENT" to JSONObject("""{"body1":"first body","displayurl1":null}"""))
        // jsonObject reads the entry as an org.json JSONObject and converts it, and !! fails the
        // test if it returns null.
        val element = elements.jsonObject("ELEMENT")!!
        assertEquals(JsonPrimitive("first body"), element["body1"])
        // org.json's null comes through as JsonNull rather than as a missing key.
        assertEquals(JsonNull, element["displayurl1"])
    }
}
