package stubs.server

import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The stand-in store server over raw HTTP: the refusals the app reads as ErrorBody. */
class StoreServerHttpTest {
    private val server = StoreServer().start()

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, body: String? = null): Pair<Int, String> {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to stream.bufferedReader().readText()
    }

    @Test
    fun loginChecksThePasswordAndCouponsAreRefusedWithAMessage() {
        val ok = call("POST", "/wc/login", """{"username":"jane","password":"secret1"}""")
        assertEquals(200, ok.first)
        assertTrue(ok.second.contains("\"token_type\":\"Bearer\""))

        val wrong = call("POST", "/wc/login", """{"username":"jane","password":"secret2"}""")
        assertEquals(401, wrong.first)
        assertTrue(wrong.second.contains("\"message\":\"The username or password you entered is incorrect.\""))

        val expired = call("GET", "/wc/coupons/summer5")
        assertEquals(400, expired.first)
        assertTrue(expired.second.contains("This coupon has expired."))
    }
}
