/*
 * Writes the cookies that the app's web pages read into the shared WebView CookieManager, all
 * scoped to one domain taken from the page URL. setAllCookies is the only entry point: it can
 * first clear every cookie, then sets theme, consent, session, user token, region and platform
 * cookies. Theme, consent and platform cookies are set at once. Session, token and region cookies
 * need app or database lookups, so they are set from coroutines on the IO dispatcher and may land
 * after setAllCookies returns.
 */
package com.pritefen.webview

import android.content.Context
import android.webkit.CookieManager
import app.privacy.PrivacyGateManager
import app.region.RegionRepositoryImpl
import app.theme.DarkModeManager
import com.pritefen.db.AppDatabase
import com.pritefen.extension.getAppComponent
import java.net.URI
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CookieHelper(private val context: Context) : CoroutineScope {
    /**
     * Every lookup and the flush run in this IO scope, and nothing here cancels it.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    override val coroutineContext: CoroutineContext
        get() = Job()

    fun setAllCookies(baseUrl: String, removeAll: Boolean = false) {
        val domain = (URI(baseUrl).host?.replace("www.","")?.takeIf{it.isNotEmpty()}.orEmpty()).let { ".$it" }

        if (removeAll) {
            // The empty callback ignores whether clearing succeeded.
            CookieManager.getInstance().removeAllCookies {}
        }
        setPrefersColorSchemeCookie(baseUrl,domain)
        setAuthIdCookie(baseUrl, domain)
        setDpgComponentAtCookie(context, baseUrl, domain)
        setUserInfoTokenCookie(context, baseUrl, domain)
        setUserRegionCookie(context, baseUrl, domain)
        setPlatformCookie(baseUrl, domain)

        // Saves cookies to storage; the coroutines launched above may still be setting theirs when
        // this runs.
        scope.launch {
            CookieManager.getInstance().flush()
        }
    }

    private fun setAuthIdCookie(baseUrl: String, domain: String) {
        try {
            // With no stored consent, the template writes the text null as the value.
            val consentId = PrivacyGateManager.getConsent()?.consentId
            val cookieValueAuthId = "authId=${consentId};" +
                    " domain=$domain; path=/;" +
                    " secure;" +
                    " sameSite=Lax;"

            CookieManager.getInstance().setCookie(baseUrl, cookieValueAuthId)
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun setDpgComponentAtCookie(context: Context, baseUrl: String, domain: String) {
        try {
            scope.launch {
                // The session value is stored under two cookie names, both httpOnly so page
                // scripts cannot read them; nothing is set when no session comes back.
                val at = context.getAppComponent()?.ensureSession()
                if (at != null) {
                    val cookieValueAt = "dpg-component-at=${at};" +
                            " domain=$domain; path=/;" +
                            " httpOnly;" +
                            " secure;" +
                            " sameSite=Lax;"

                    CookieManager.getInstance().setCookie(baseUrl, cookieValueAt)

                    val cookieValue = "pip-access-token=${at};" +
                            " domain=$domain; path=/;" +
                            " httpOnly;" +
                            " secure;" +
                            " sameSite=Lax;"

                    CookieManager.getInstance().setCookie(baseUrl, cookieValue)
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun setPlatformCookie(baseUrl: String, domain: String) {
        try {
            // Fixed values naming the Android platform, set under two cookie names.
            val cookieValuePlatform = "dpg-platform=Android; domain=$domain; path=/;"
            CookieManager.getInstance().setCookie(baseUrl, cookieValuePlatform)
            val cookieValueComponentClient = "mo-component-client=android; domain=$domain; path=/;"
            CookieManager.getInstance().setCookie(baseUrl, cookieValueComponentClient)
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun setPrefersColorSchemeCookie(baseUrl: String, domain: String) {
        try {
            val cookieValuePrefersColorScheme = "prefersColorScheme=${DarkModeManager.getThemeValue()}; domain=$domain; path=/;"

            CookieManager.getInstance().setCookie(baseUrl, cookieValuePrefersColorScheme)
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun setUserInfoTokenCookie(context: Context, baseUrl: String, domain: String) {
        try {
            scope.launch {
                val token = context.getAppComponent()?.fetchAccessToken()

                if (token != null) {
                    // Unlike the session cookies, this one is not httpOnly, so page scripts can
                    // read it.
                    val cookieValueUserInfoToken = "dpg-component-uit=${token};" +
                            " domain=$domain; path=/;" +
                            " secure;" +
                            " sameSite=Lax;"

                    CookieManager.getInstance().setCookie(baseUrl, cookieValueUserInfoToken)
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun setUserRegionCookie(context: Context, baseUrl: String, domain: String) {
        try {
            scope.launch {
                val regionRepository = RegionRepositoryImpl(AppDatabase.getInstance(context).getRegionDao())
                val activeRegion = regionRepository.getActiveRegion()

                // A missing active region still writes the cookie, with an empty value.
                val cookieValueUserRegion = "selectedRegio=${activeRegion?.key ?: ""};" +
                        " domain=$domain; path=/;"

                CookieManager.getInstance().setCookie(baseUrl, cookieValueUserRegion)
            }
        } catch (e: Exception) {
            // ignore
        }
    }

}
