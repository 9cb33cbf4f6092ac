package event

/** What the user did with a native ad's lead form. */
enum class LeadformAction {
    CANCEL,
}
