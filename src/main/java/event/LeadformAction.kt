/*
 * Cancel is the only action; its value is the text its click event sends.
 */
package event

/** What the user did with a native ad's lead form; [value] is the interaction its click event reports. */
enum class LeadformAction(val value: String) {
    CANCEL("leadform-cancel"),
}
