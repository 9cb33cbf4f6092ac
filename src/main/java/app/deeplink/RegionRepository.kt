/*
 * Supplies the two lists DeepLinkProcessor checks a link's last path segment against. Both calls
 * suspend.
 */
package app.deeplink

import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.SectionDeepLinkEntity

/** The sections and region pages that in-app links may name, as the news API lists them. */
interface RegionRepository {
  suspend fun fetchAllSections(): List<SectionDeepLinkEntity>

  suspend fun fetchRegionDeepLinks(): List<RegionDeepLinkEntity>
}
