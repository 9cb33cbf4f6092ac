/*
 * Immutable UI state for the recommendation component; defaults give an empty, displayed component
 * with consent assumed and push opt-in hidden.
 */
package section.recommendation

data class SectionRecoViewState(
    val articlesList: List<Any> = emptyList(),
    val recommendationConsent: Boolean = true,
    val displayComponent: Boolean = true,
    val sectionKey: String? = null,
    val smartAudienceCategoryId: String? = null,
    val smartAudienceCategoryLabel: String? = null,
    val displaySmartAudiencePushOptIn: Boolean = false,
    val allSubscribedCategories: List<Any> = emptyList()
)
