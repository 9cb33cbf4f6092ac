/*
 * Retrofit interface that fetches one dossier by id; the response reuses the section model.
 */
package app.dossier

import com.dallania.module.network.model.SectionResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The dossier backend: a dossier's feed, in the form of a section's.
 */
interface DossierApi {
    /**
     * The id fills the path, so getDossier("42") requests dossier/42 against the base URL.
     */
    @GET("dossier/{id}")
    suspend fun getDossier(@Path("id") id: String): SectionResponse
}
