// Stand-in server (test class path only): one MockWebServer on 127.0.0.1 with an
// ephemeral port, acting as an HTTPS tunnelling proxy for the app's hosts. start() makes a
// certificate for those host names, points the JVM's ProxySelector at the server for them only,
// and trusts the certificate (javax.net.ssl.trustStore + SSLContext default + HttpsURLConnection
// default), so OkHttp/Retrofit, Coil and jsoup reach it with their URLs unchanged. stop() undoes it.
package com.seldedex.ma2.stubserver

import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * Usage (Robolectric tests, start command): `val server = StandInServer.start()` before the app
 * builds its OkHttp clients (e.g. in @BeforeClass, before Application.onCreate: a client built
 * earlier keeps the JVM's proxy and trust settings of its build time), then `server.stop()`.
 * [state] holds the seed and everything the app changed; [log] lists the requests answered.
 */
class StandInServer private constructor(val state: StandInState) {

    private val server = MockWebServer()
    private var previousSelector: ProxySelector? = null
    private var previousContext: SSLContext? = null
    private var previousFactory: SSLSocketFactory? = null
    private val previousProps = mutableMapOf<String, String?>()
    private var trustFile: File? = null

    /** Port the proxy listens on (127.0.0.1). */
    val port: Int get() = server.port

    /** Every request answered so far, as "METHOD host path" (for tests to look at). */
    val log: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private fun startInternal() {
        val root = HeldCertificate.Builder().certificateAuthority(0).commonName("stand-in root").build()
        val leaf = HeldCertificate.Builder().signedBy(root).commonName("stand-in")
            .apply { HOSTS.forEach { addSubjectAlternativeName(it) } }.build()
        val serverCerts = HandshakeCertificates.Builder().heldCertificate(leaf, root.certificate).build()
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.useHttps(serverCerts.sslSocketFactory(), true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
            // Every connection opens with CONNECT; this makes the tunnel switch to TLS after it.
            override fun peek(): MockResponse = MockResponse().apply { socketPolicy = SocketPolicy.UPGRADE_TO_SSL_AT_END }
        }
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        applySetting(root)
    }

    private fun handle(request: RecordedRequest): MockResponse {
        server.takeRequest(0, TimeUnit.MILLISECONDS) // MockWebServer queues every request; keep the queue empty
        if (request.method == "CONNECT") {
            return MockResponse().apply { socketPolicy = SocketPolicy.UPGRADE_TO_SSL_AT_END }.clearHeaders()
        }
        val host = request.getHeader("Host")?.substringBefore(':')?.lowercase() ?: ""
        val path = request.path ?: "/"
        log += "${request.method} $host $path"
        return try {
            Routes.dispatch(state, Call(request, host, path))
        } catch (e: Exception) {
            Reply.text(500, "stand-in error: $e")
        }
    }

    private fun applySetting(root: HeldCertificate) {
        // Trust store file holding the stand-in root, for code that builds its own TrustManagerFactory
        // (OkHttp's JDK platform does so for every client built afterwards).
        val ks = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        ks.setCertificateEntry("stand-in-root", root.certificate)
        val file = File.createTempFile("stand-in-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { ks.store(it, PASSWORD.toCharArray()) }
        trustFile = file
        setProp("javax.net.ssl.trustStore", file.absolutePath)
        setProp("javax.net.ssl.trustStoreType", "PKCS12")
        setProp("javax.net.ssl.trustStorePassword", PASSWORD)
        val clientCerts = HandshakeCertificates.Builder().addTrustedCertificate(root.certificate).build()
        previousContext = SSLContext.getDefault()
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        SSLContext.setDefault(clientCerts.sslContext())
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCerts.sslSocketFactory())
        // Only the stand-in hosts go through the proxy; everything else is left as it was.
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", server.port))
        val previous = ProxySelector.getDefault()
        previousSelector = previous
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?): List<Proxy> {
                val h = uri?.host?.lowercase()
                return if (h != null && h in HOSTS && uri.scheme.equals("https", true)) listOf(proxy)
                else previous?.select(uri) ?: listOf(Proxy.NO_PROXY)
            }
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }

    private fun setProp(key: String, value: String) {
        previousProps[key] = System.getProperty(key)
        System.setProperty(key, value)
    }

    fun stop() {
        ProxySelector.setDefault(previousSelector)
        previousContext?.let { SSLContext.setDefault(it) }
        previousFactory?.let { HttpsURLConnection.setDefaultSSLSocketFactory(it) }
        previousProps.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        trustFile?.delete()
        server.shutdown()
    }

    companion object {
        private const val PASSWORD = "stand-in"

        /** The hosts the app's code names (catalogue §4b); all of them are answered here. */
        val HOSTS = setOf(
            "api.example", "api-sandbox.example", "staging-api.example", "api-public.example",
            "identify.example", "identify-sandbox.example", "push.example", "push-sandbox.example",
            "am.messaging.example", "am5.messaging-dev.example", "ads-production.example", "ads-sandbox.example",
            "shop-api.example", "staging.shop-api.example", "as.prod.example", "as5.dev.example",
            "timecheck.example", "staging-timecheck.example", "app-server.example", "tsv-data.example",
            "www.shop.example", "www.retailer.example", "www.fashion-store.example",
            "api.staff-start.com", "r4.snva.jp", "maps.googleapis.com"
        )

        /** Starts a server with fresh seed state and applies the setting. */
        @JvmStatic
        fun start(): StandInServer = StandInServer(StandInState.seeded()).also { it.startInternal() }
    }
}
