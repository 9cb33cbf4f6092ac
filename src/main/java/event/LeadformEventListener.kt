package event

/** Hears what happens in a native ad's lead form sheet. */
interface LeadformEventListener {
    /** [action] taken on the form, with the text of the control that took it (empty for none). */
    fun onEvent(text: String, action: LeadformAction)

    /** A page of the form was shown for the first time. */
    fun onContentShown()
}
