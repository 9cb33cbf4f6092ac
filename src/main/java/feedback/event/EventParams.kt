/*
 * Collects key-value parameters through put, which only module code can read back via getParams.
 */
package feedback.event

class EventParams internal constructor() {
  internal companion object {
    @JvmStatic fun getParams(eventParams: EventParams): HashMap<String, Any> = eventParams.params
  }

  fun put(key: String, value: Any) {
    params[key] = value
  }

  private val params = HashMap<String, Any>()
}
