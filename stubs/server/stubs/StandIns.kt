// Stand-in servers for the hosts the code calls. stubs/hosts resolves those hosts to 127.0.0.1
// (-Djdk.net.hosts.file), where one HTTPS server (443) and one HTTP server (80) hand each request
// to the stand-in registered for its host. The certificate is made at start and trusted through
// javax.net.ssl.trustStore, so the app's own clients and URLs run unchanged.
package stubs

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import stubs.ads.AdManagerStandIn
import stubs.ads.AdsStandIn
import stubs.config.ConfigStandIn
import stubs.login.LoginStandIn
import stubs.media.MediaDestinationStandIn
import stubs.media.MediaStandIn
import stubs.news.NewsStandIn
import stubs.paywall.PaywallStandIn
import stubs.privacy.PrivacyStandIns
import stubs.remoteconfig.RemoteConfigStandIn
import stubs.tracking.TrackingStandIn
import stubs.userprofile.UserProfileStandIn

object StandIns {
    private val handlers = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()
    private var servers: List<MockWebServer> = emptyList()
    private var closer: Runnable? = null

    /** Every request for [host] goes to [handler] from now on. */
    fun register(host: String, handler: (RecordedRequest) -> MockResponse) {
        handlers[host] = handler
    }

    /** Starts the servers and registers every stand-in afresh (start.AppTestRunner calls it before each test). */
    @JvmStatic
    fun startAll() {
        start()
        LoginStandIn.register()
        PrivacyStandIns.register()
        PaywallStandIn.register()
        TrackingStandIn.register()
        MediaStandIn.register()
        MediaDestinationStandIn.register()
        UserProfileStandIn.register()
        ConfigStandIn.register()
        RemoteConfigStandIn.register()
        NewsStandIn.register()
        AdsStandIn.register()
        AdManagerStandIn.register()
    }

    @Synchronized
    fun start() {
        // Each Robolectric sandbox loads its own copy of this object: the servers of the sandbox
        // that ran last are closed so this one can take the ports, and the certificate is kept,
        // since the trust store the clients have already read names its authority.
        val shared = System.getProperties()
        if (closer != null && shared["stubs.StandIns.close"] === closer) return
        (shared["stubs.StandIns.close"] as? Runnable)?.run()
        val certificate = (shared["stubs.StandIns.certificate"] as? String)?.let { HeldCertificate.decode(it) }
            ?: newCertificate().also { shared["stubs.StandIns.certificate"] = it.certificatePem() + it.privateKeyPkcs8Pem() }
        val tls = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                return handlers[request.url.host]?.invoke(request) ?: MockResponse.Builder().code(404).build()
            }
        }
        servers = listOf(443, 80).map { port ->
            MockWebServer().apply {
                if (port == 443) useHttps(tls.sslSocketFactory())
                this.dispatcher = dispatcher
                start(InetAddress.getByName("127.0.0.1"), port)
            }
        }
        val running = servers
        closer = Runnable { running.forEach { it.close() } }
        shared["stubs.StandIns.close"] = closer
    }

    /** A certificate for every host of the hosts file, signed by an authority the JVM is told to trust. */
    private fun newCertificate(): HeldCertificate {
        val hosts = File(System.getProperty("jdk.net.hosts.file")).readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.trim().split(Regex("\\s+"))[1] }
        val root = HeldCertificate.Builder().certificateAuthority(0).build()
        val certificate = HeldCertificate.Builder().signedBy(root)
            .apply { hosts.forEach { addSubjectAlternativeName(it) } }.build()
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        trust.setCertificateEntry("stand-ins", root.certificate)
        val file = File.createTempFile("stand-ins", ".p12").apply { deleteOnExit() }
        file.outputStream().use { trust.store(it, "stand-ins".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-ins")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        return certificate
    }
}
