/*
 * Retrofit endpoints for section feeds. One call fetches a single section, with its key
 * substituted into the path, and the other fetches the full list. Both suspend until the response
 * arrives.
 */
package app.content

import com.dallania.module.network.model.AllSectionsResponse
import com.dallania.module.network.model.SectionResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SectionsApi {

    /**
     * One section's feed; the path ends with a slash, like the widget's sections/nieuw/.
     */
    @GET("sections/{key}/")
    suspend fun getSection(@Path("key") key: String): SectionResponse

    @GET("sections")
    suspend fun getAllSections(): AllSectionsResponse
}
