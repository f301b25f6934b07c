// Stand-in for Pusher's hosted Channels service and the admin sign-in page behind it (neither can
// be had here): a WebSocket server on this machine speaking the Pusher protocol events the Java
// client needs (connection, subscribe, ping), that sends the admin's token on a device's channel
// when the admin signs in with the store's admin credentials (stubs/server/store.json).
package stubs.pusher

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class PusherServer(val key: String = "stand-in-key", private val dataFile: File = File("stubs/server/store.json")) :
    WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
    private val channels = ConcurrentHashMap<String, MutableSet<WebSocket>>()
    private val started = CountDownLatch(1)
    private var sockets = 0

    fun startAndWait(): PusherServer = apply { start(); started.await(10, TimeUnit.SECONDS) }

    private fun message(event: String, channel: String?, data: String) = JsonObject().apply {
        addProperty("event", event); if (channel != null) addProperty("channel", channel); addProperty("data", data)
    }.toString()

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        if (!handshake.resourceDescriptor.startsWith("/app/$key?")) {
            conn.send(message("pusher:error", null, "{\"message\":\"Application does not exist\",\"code\":4001}"))
            return conn.close(4001)
        }
        val id = synchronized(this) { ++sockets }
        conn.send(message("pusher:connection_established", null, "{\"socket_id\":\"$id.$id\",\"activity_timeout\":120}"))
    }

    override fun onMessage(conn: WebSocket, text: String) {
        val m = JsonParser.parseString(text).asJsonObject
        val channel = m.getAsJsonObject("data")?.get("channel")?.asString
        when (m.get("event").asString) {
            "pusher:ping" -> conn.send(message("pusher:pong", null, "{}"))
            "pusher:subscribe" -> {
                channels.getOrPut(channel!!) { ConcurrentHashMap.newKeySet() }.add(conn)
                conn.send(message("pusher_internal:subscription_succeeded", channel, "{}"))
            }
            "pusher:unsubscribe" -> channels[channel]?.remove(conn)
        }
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        channels.values.forEach { it.remove(conn) }
    }

    override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()

    /** How many clients listen on channel. */
    fun listeners(channel: String) = channels[channel]?.size ?: 0

    /**
     * The admin signs in for the device listening on channel: with an administrator's username and
     * password the token event goes to that channel and true comes back; else nothing is sent.
     */
    fun signIn(channel: String, event: String, username: String, password: String): Boolean {
        val users = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("users").map { it.asJsonObject }
        val admin = users.firstOrNull {
            it.get("role")?.asString == "administrator" && it.get("username").asString == username && it.get("password").asString == password
        } ?: return false
        val data = JsonObject().apply { add("token", JsonObject().apply { addProperty("accessToken", admin.get("admin_token").asString) }) }
        channels[channel]?.forEach { it.send(message(event, channel, data.toString())) }
        return true
    }
}
