/*
 * Retrofit calls for push: a POST registers the device for channels and a PUT updates its token.
 */
package app.elvetor

import com.pritefen.push.ElveTorBody
import com.pritefen.push.PushTokenUpdateBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Because registerElveTor declares no Response, a non-2xx status makes the call throw rather than
 * return.
 */
interface PushApi {
    /**
     * Registers the device token for the given push channels.
     */
    @POST("push/register")
    suspend fun registerElveTor(@Body body: ElveTorBody)

    /**
     * Returns Response, so a non-2xx status reaches the caller instead of throwing.
     */
    @PUT("push/token")
    suspend fun updateDeviceToken(@Body body: PushTokenUpdateBody): Response<Unit>
}
