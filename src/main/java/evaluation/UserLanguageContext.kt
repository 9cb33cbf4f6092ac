package evaluation

/** The language of the user's device, for user language conditions. */
class UserLanguageContext(val language: String) : EvaluationContext()
