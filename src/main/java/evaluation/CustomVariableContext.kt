package evaluation

/** The custom variables set by the app, for custom variable conditions. */
class CustomVariableContext(val attributes: Map<String, Any>) : EvaluationContext()
