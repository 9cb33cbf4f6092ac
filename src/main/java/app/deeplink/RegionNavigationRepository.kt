/*
 * Fetches section and region deep-link data from network services; any exception, in the call or
 * in reading the response, yields an empty list.
 */
package app.deeplink

import android.net.Uri
import app.network.api.NetworkApi
import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.RegionNavigation
import com.zenvafen.core.model.data.SectionDeepLinkEntity

class RegionNavigationRepository : RegionRepository {
  /**
   * The key defaults to the lowercased name, and the URL's last path segment replaces it when
   * present, so a url ending in /regions/north gives north.
   */
  private fun RegionNavigation.toRegionDeepLinkEntity(): RegionDeepLinkEntity {
    var value = name.lowercase()
    try {
      val uri = Uri.parse(url)
      uri.pathSegments.lastOrNull()?.let {
        value = it
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return RegionDeepLinkEntity(regionName = name, deepLinkKey = value)
  }

  override suspend fun fetchAllSections(): List<SectionDeepLinkEntity> {
    val response = try {
      val sectionsApi = NetworkApi.getSectionsService()
      sectionsApi.getAllSections()
    } catch (e: Exception) {
      e.printStackTrace()
      // Returns from the whole function, so a failed request skips response handling.
      return listOf()
    }
    return try {
      response.sections ?: emptyList()
    } catch (e: Exception) {
      e.printStackTrace()
      listOf()
    }
  }

  override suspend fun fetchRegionDeepLinks(): List<RegionDeepLinkEntity> {
    val response = try {
      val regionSelectionApi = NetworkApi.getRegionSelectionService()
      regionSelectionApi.getRegionSelectionNavigations()
    } catch (e: Exception) {
      e.printStackTrace()
      return listOf()
    }
    // Flattens the regions of every section into one list of entities.
    return try {
      response.sections
        .flatMap { it.regions }
        .map { it.toRegionDeepLinkEntity() }
    } catch (e: Exception) {
      e.printStackTrace()
      listOf()
    }
  }
}
