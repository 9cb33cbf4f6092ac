// Stands in for the sign-in service of the login SDK (net/pellatix/pipoidcsdk), a plain OpenID
// Connect provider that lets the code run:
//  - login.newsapp.example (the baseUrl the host configures):
//    GET /authorize (client_id, response_type=code, redirect_uri, code_challenge + S256, state,
//      prompt, sdkLoginType ...). prompt=none signs in silently with the session named by
//      app-to-app-sessionid, else with the active session of login_hint; without one it redirects
//      with error=login_required. Any other prompt signs login_hint in at once (a new session), or
//      without login_hint answers a sign-in page whose form posts the address to /authorize/login.
//      Success redirects (302) to redirect_uri?code=..&state=.. with a one-time code.
//    POST /token: grant_type authorization_code (the code once, for the client and redirect_uri it
//      was given to, and BASE64URL(SHA-256(code_verifier)) must equal its code_challenge),
//      refresh_token (rotated on use), device_code (authorization_pending until the user code is
//      approved, then the tokens; access_denied, expired_token). Errors are 400 {error, error_description}.
//    POST /device/authorize?client_id&scope: a device code and a user code; the verification page
//      GET /device?user_code=..&login_hint=.. approves it for that address (&action=deny denies it).
//    DELETE /oauth/logout (Bearer access token): ends that session and its refresh tokens.
//    POST /public/sessions/existence?client_id with a JSON array of session ids: those still active.
//  - ooas.identity.example: GET /account (Bearer access token): {"email"} of the token's session.
// Access, userinfo and id tokens are JWTs signed (HS256) with a key made at start; their claims come
// from the request: client_id, the signed-in address (email; sub derived from it), sessionId, amr
// (how the session was signed in) and, when the sign-in sends them, given_name and family_name.
package stubs.login

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jose.crypto.MACVerifier
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import stubs.StandIns

/**
 * Holds sessions, one-time codes, refresh tokens and device codes in concurrent maps that live
 * only as long as the process, with nothing written to disk. login dispatches on method and path,
 * and every successful grant goes through tokens, which signs three JWTs with the random key made
 * at start and files a new refresh token. Bearer calls are traced back to their session through
 * the signed sessionId claim. Ending a session therefore cuts off its access tokens, its refresh
 * tokens and its silent sign-ins together.
 */
object LoginStandIn {
    const val HOST = "login.newsapp.example"
    const val OOAS_HOST = "ooas.identity.example"
    private const val DEVICE_CODE_GRANT = "urn:ietf:params:oauth:grant-type:device_code"

    /** Lifetime of the access and userinfo tokens issued from now on (negative: already expired). */
    @Volatile var tokenLifetimeSeconds = 3600L

    private class Session(val id: String, val email: String, val claims: Map<String, String>, val amr: String) {
        @Volatile var active = true
    }
    private class Code(val session: Session, val clientId: String, val redirectUri: String, val challenge: String)
    private class Refresh(val session: Session, val clientId: String)
    private class Device(val clientId: String, val userCode: String, val expiry: Long) {
        @Volatile var session: Session? = null
        @Volatile var denied = false
    }

    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val random = SecureRandom()
    private val gson = Gson()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val codes = ConcurrentHashMap<String, Code>()
    private val refreshTokens = ConcurrentHashMap<String, Refresh>()
    private val devices = ConcurrentHashMap<String, Device>()

    fun register() {
        StandIns.register(HOST, ::login)
        StandIns.register(OOAS_HOST, ::ooas)
    }

    /** Signs [email] in elsewhere (as another app would) and gives the id of the new session. */
    fun signIn(email: String): String = newSession(email, emptyMap(), "pwd").id

    /** Ends a session elsewhere (as a logout in another app would). */
    fun endSession(sessionId: String) {
        sessions[sessionId]?.active = false
    }

    fun login(request: RecordedRequest): MockResponse {
        val url = request.url
        return when ("${request.method} ${url.encodedPath}") {
            "GET /authorize" -> authorize(url, url)
            "POST /authorize/login" -> authorize(form(request), url)
            "POST /token" -> token(form(request))
            "POST /device/authorize" -> startDevice(url)
            "GET /device" -> verifyDevice(url)
            "DELETE /oauth/logout" -> logout(request)
            "POST /public/sessions/existence" -> existence(request)
            else -> status(404)
        }
    }

    private fun ooas(request: RecordedRequest): MockResponse {
        if (request.method != "GET" || request.url.encodedPath != "/account") return status(404)
        val session = bearerSession(request) ?: return status(401)
        return json(gson.toJson(mapOf("email" to session.email)))
    }

    private fun authorize(params: HttpUrl, url: HttpUrl): MockResponse {
        val clientId = params.queryParameter("client_id")
        // Any redirect_uri is accepted here and kept only to be matched again at /token. An OpenID
        // Connect provider, by contrast, only redirects to URIs registered for the client.
        val redirectUri = params.queryParameter("redirect_uri")
        val challenge = params.queryParameter("code_challenge")
        if (clientId.isNullOrBlank() || redirectUri.isNullOrBlank()) return error(400, "invalid_request", "client_id and redirect_uri are required")
        if (params.queryParameter("response_type") != "code" || challenge.isNullOrBlank() ||
            params.queryParameter("code_challenge_method") != "S256"
        ) return redirect(redirectUri, params, "error" to "invalid_request", "error_description" to "code flow with an S256 code_challenge is required")
        val hint = params.queryParameter("login_hint")
        val session = if (params.queryParameter("prompt") == "none") {
            val sessionId = params.queryParameter("app-to-app-sessionid")
            (if (sessionId != null) sessions[sessionId] else sessions.values.firstOrNull { it.email == hint && it.active })
                ?.takeIf { it.active }
                ?: return redirect(redirectUri, params, "error" to "login_required", "error_description" to "no active session")
        } else {
            if (hint.isNullOrBlank()) return signInPage(url, params)
            newSession(hint, listOf("given_name", "family_name").mapNotNull { n -> params.queryParameter(n)?.let { n to it } }.toMap(), "pwd")
        }
        val code = token()
        // Codes never expire and stay valid until used or until the process ends, whereas OAuth
        // servers normally keep authorization codes for a few minutes at most.
        codes[code] = Code(session, clientId, redirectUri, challenge)
        return redirect(redirectUri, params, "code" to code)
    }

    private fun signInPage(url: HttpUrl, params: HttpUrl): MockResponse {
        val hidden = params.queryParameterNames.joinToString("") { name ->
            "<input type=\"hidden\" name=\"${html(name)}\" value=\"${html(params.queryParameter(name).orEmpty())}\">"
        }
        val page = "<html><body><form method=\"post\" action=\"${url.newBuilder("/authorize/login")!!.query(null).build()}\">" +
            "$hidden<input type=\"email\" name=\"login_hint\"><button type=\"submit\">Inloggen</button></form></body></html>"
        return MockResponse.Builder().code(200).addHeader("Content-Type", "text/html").body(page).build()
    }

    private fun token(form: HttpUrl): MockResponse {
        val clientId = form.queryParameter("client_id") ?: return error(400, "invalid_client", "client_id is required")
        return when (form.queryParameter("grant_type")) {
            "authorization_code" -> {
                val code = codes.remove(form.queryParameter("code").orEmpty())
                    ?: return error(400, "invalid_grant", "unknown or used code")
                val verifier = form.queryParameter("code_verifier").orEmpty()
                when {
                    code.clientId != clientId -> error(400, "invalid_grant", "code was issued to another client")
                    code.redirectUri != form.queryParameter("redirect_uri") -> error(400, "invalid_grant", "redirect_uri differs")
                    s256(verifier) != code.challenge -> error(400, "invalid_grant", "code_verifier does not match the code_challenge")
                    !code.session.active -> error(400, "invalid_grant", "session ended")
                    else -> tokens(code.session, clientId)
                }
            }
            "refresh_token" -> {
                val refresh = refreshTokens.remove(form.queryParameter("refresh_token").orEmpty())
                when {
                    refresh == null || !refresh.session.active -> error(400, "invalid_grant", "refresh token is not active")
                    refresh.clientId != clientId -> error(400, "invalid_grant", "refresh token was issued to another client")
                    else -> tokens(refresh.session, clientId)
                }
            }
            // Polling is never throttled: the interval of 1 is not enforced and slow_down is never
            // answered, though device-flow servers may answer polls that come too fast with
            // slow_down.
            DEVICE_CODE_GRANT -> {
                val device = devices[form.queryParameter("device_code").orEmpty()]
                val session = device?.session
                when {
                    device == null || device.clientId != clientId -> error(400, "invalid_grant", "unknown device code")
                    device.denied -> error(400, "access_denied", "the user denied the request")
                    System.currentTimeMillis() > device.expiry -> error(400, "expired_token", "the device code expired")
                    session == null -> error(400, "authorization_pending", "the user has not approved the code yet")
                    else -> tokens(session, clientId).also { devices.remove(form.queryParameter("device_code")) }
                }
            }
            else -> error(400, "unsupported_grant_type", "grant_type ${form.queryParameter("grant_type")}")
        }
    }

    private fun startDevice(url: HttpUrl): MockResponse {
        val clientId = url.queryParameter("client_id")
        if (clientId.isNullOrBlank()) return error(400, "invalid_client", "client_id is required")
        val deviceCode = token()
        val userCode = (1..8).map { "BCDFGHJKLMNPQRSTVWXZ"[random.nextInt(20)] }.joinToString("").chunked(4).joinToString("-")
        val expiresIn = 600
        devices[deviceCode] = Device(clientId, userCode, System.currentTimeMillis() + expiresIn * 1000L)
        val verification = "https://$HOST/device"
        return json(gson.toJson(mapOf(
            "device_code" to deviceCode, "user_code" to userCode, "verification_uri" to verification,
            "verification_uri_complete" to "$verification?user_code=$userCode", "interval" to 1, "expires_in" to expiresIn
        )))
    }

    private fun verifyDevice(url: HttpUrl): MockResponse {
        val device = devices.values.firstOrNull { it.userCode == url.queryParameter("user_code") } ?: return status(404)
        if (url.queryParameter("action") == "deny") device.denied = true
        else device.session = newSession(url.queryParameter("login_hint") ?: return status(400), emptyMap(), "device")
        return MockResponse.Builder().code(200).addHeader("Content-Type", "text/html")
            .body("<html><body>${if (device.denied) "Geweigerd" else "Ingelogd"}</body></html>").build()
    }

    private fun logout(request: RecordedRequest): MockResponse {
        val session = bearerSession(request) ?: return status(401)
        session.active = false
        refreshTokens.values.removeIf { it.session === session }
        return status(204)
    }

    private fun existence(request: RecordedRequest): MockResponse {
        if (request.url.queryParameter("client_id").isNullOrBlank()) return error(400, "invalid_client", "client_id is required")
        val ids = runCatching { gson.fromJson(request.body?.utf8(), JsonArray::class.java) }.getOrNull()
            ?: return error(400, "invalid_request", "a JSON array of session ids is required")
        return json(gson.toJson(ids.map { it.asString }.filter { sessions[it]?.active == true }))
    }

    private fun newSession(email: String, claims: Map<String, String>, amr: String): Session =
        Session(UUID.randomUUID().toString(), email, claims, amr).also { sessions[it.id] = it }

    private fun tokens(session: Session, clientId: String): MockResponse {
        val refreshToken = token()
        refreshTokens[refreshToken] = Refresh(session, clientId)
        return json(gson.toJson(mapOf(
            "access_token" to jwt(session, clientId, "access"),
            "userinfo_token" to jwt(session, clientId, "userinfo"),
            "id_token" to jwt(session, clientId, "id"),
            "refresh_token" to refreshToken,
            "token_type" to "Bearer",
            "expires_in" to tokenLifetimeSeconds
        )))
    }

    /**
     * The id token never carries a nonce, even when the sign-in sent one. OpenID Connect, unlike
     * this code, requires the id token to echo a nonce that was sent.
     */
    private fun jwt(session: Session, clientId: String, use: String): String {
        val now = System.currentTimeMillis()
        val claims = JWTClaimsSet.Builder()
            .issuer("https://$HOST")
            .subject(UUID.nameUUIDFromBytes(session.email.toByteArray()).toString())
            .audience(clientId)
            .issueTime(Date(now))
            .expirationTime(Date(now + tokenLifetimeSeconds * 1000))
            .claim("typ", use)
            .claim("client_id", clientId)
            .claim("sessionId", session.id)
            .claim("email", session.email)
            .claim("email_verified", true)
            .claim("amr", listOf(session.amr))
            .apply { session.claims.forEach { (name, value) -> claim(name, value) } }
            .build()
        return SignedJWT(JWSHeader(JWSAlgorithm.HS256), claims).apply { sign(MACSigner(key)) }.serialize()
    }

    /** The active session of a Bearer access token this stand-in signed, whatever its expiry. */
    private fun bearerSession(request: RecordedRequest): Session? {
        val token = request.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
        val jwt = runCatching { SignedJWT.parse(token) }.getOrNull()?.takeIf { it.verify(MACVerifier(key)) } ?: return null
        if (jwt.jwtClaimsSet.getStringClaim("typ") != "access") return null
        return sessions[jwt.jwtClaimsSet.getStringClaim("sessionId")]?.takeIf { it.active }
    }

    private fun s256(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))

    private fun token(): String = ByteArray(24).also { random.nextBytes(it) }
        .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    /** A form body read as the query of a URL, so its fields decode like query parameters. */
    private fun form(request: RecordedRequest): HttpUrl = "http://form/?${request.body?.utf8().orEmpty()}".toHttpUrl()

    private fun redirect(redirectUri: String, params: HttpUrl, vararg query: Pair<String, String>): MockResponse {
        val state = params.queryParameter("state")
        val location = redirectUri + "?" + (query.toList() + listOfNotNull(state?.let { "state" to it }))
            .joinToString("&") { (k, v) -> "$k=${java.net.URLEncoder.encode(v, "UTF-8")}" }
        return MockResponse.Builder().code(302).addHeader("Location", location).build()
    }

    private fun html(text: String) = text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")

    private fun error(code: Int, error: String, description: String) =
        json(gson.toJson(mapOf("error" to error, "error_description" to description)), code)

    private fun json(body: String, code: Int = 200) =
        MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(body).build()

    private fun status(code: Int) = MockResponse.Builder().code(code).build()
}
