package evaluation

/** The version of the installed app, for app version conditions. */
class AppVersionContext(val version: String) : EvaluationContext()
