package validation

import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import leadform.LeadformState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checks a native ad's lead form makes on its fields before it is sent. */
class FieldValidatorTest {
    private val form = NativeAdModel.Leadform(
        nativeAdModels = listOf(
            NativeAdModel.LeadformInput(
                textColor = Color(),
                fieldName = "email",
                validation = NativeAdModel.LeadformInput.Validation(
                    id = "email", regex = "[^@]+@[^@]+\\.[a-z]+", required = true,
                    messageRequired = "Vul je e-mailadres in", messageValidation = "Ongeldig e-mailadres",
                ),
            ),
            NativeAdModel.LeadformCheckbox(
                fieldName = "terms",
                validation = NativeAdModel.LeadformCheckbox.Validation(
                    id = "terms", required = true, messageRequired = "Aanvaard de voorwaarden",
                ),
            ),
        ),
    )

    @Test
    fun requiredFormatAndValidFields() {
        val state = LeadformState()
        val validator = FieldValidator()

        assertFalse(validator.validate(listOf(form), state))
        assertEquals(listOf("Vul je e-mailadres in"), validator.errors()["email"])
        assertEquals(listOf("Aanvaard de voorwaarden"), validator.errors()["terms"])

        state.updateField("email", "jan@")
        state.updateCheckbox("terms", true)
        assertFalse(validator.validate(listOf(form), state))
        assertEquals(listOf("Ongeldig e-mailadres"), validator.errors()["email"])
        assertEquals(null, validator.errors()["terms"])

        state.updateField("email", "jan@voorbeeld.be")
        assertTrue(validator.validate(listOf(form), state))
        assertTrue(validator.errors().isEmpty())
        assertEquals(mapOf("email" to "jan@voorbeeld.be", "terms" to true), state.formData())
    }
}
