/*
 * Holds an event's id and modules plus optional campaign and targeting details; lastModifiedTime
 * defaults to the createdAt value.
 */
package feedback.event

data class DefaultEventModel(
  val id: String,
  val modules: List<*>,
  var campaignId: String? = null,
  var campaignFormId: String? = null,
  var targetingId: String? = null,
  var bannerPosition: String? = null,
  var createdAt: String? = null,
  var resetDuration: Long = 0L,
  var lastModifiedTime: String? = createdAt
)
