/*
 * Runs a foreground service that opens one Pusher connection, subscribes to this device's channel
 * and binds the token event to AdminTokenListener. onStartCommand posts the notification first,
 * then connects only when no client exists yet, so repeated starts reuse one connection. onDestroy
 * disconnects that client. The connection settings live in the companion, which LoginWorkerClass
 * reads as well.
 */
package com.galrerel.cherokee.index.citizen.co.za.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.pusher.AdminTokenListener
import app.pusher.ChannelEventLogger
import app.pusher.PusherConnectionListener
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionState

/**
 * Foreground service that waits on this device's Pusher sign-in channel for the admin token;
 * AdminTokenListener saves it and opens AuthActivity.
 */
class LoginService : Service() {
    /**
     * Null until the first start; holding it lets onDestroy disconnect, and keeps later starts
     * from opening a second connection.
     */
    private var pusher: Pusher? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist from API 26 on; there the channel must exist before the
        // notification below is posted under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
        // Called on every start and before connecting, with the fixed notification id 1, so the
        // service stays in the foreground.
        startForeground(1, NotificationCompat.Builder(this, CHANNEL_ID).setContentTitle(getString(R.string.app_name)).setSmallIcon(android.R.drawable.stat_notify_sync).build())
        if (pusher == null) pusher = connect(this)
        // START_NOT_STICKY: if the system kills the service, it is not recreated on its own.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        pusher?.disconnect()
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "admin_login"

        /** Pusher settings: the system properties "pusher.key", "pusher.cluster", "pusher.host", "pusher.port". */
        @JvmField var PUSHER_KEY: String = System.getProperty("pusher.key") ?: ""
        @JvmField var PUSHER_CLUSTER: String = System.getProperty("pusher.cluster") ?: "mt1"
        @JvmField var PUSHER_HOST: String? = System.getProperty("pusher.host")
        /**
         * An unset property gives port 80; a value that is not a number makes toInt throw.
         */
        @JvmField var PUSHER_WS_PORT: Int = System.getProperty("pusher.port")?.toInt() ?: 80
        const val TOKEN_EVENT = "admin-token"

        /** Each device listens on its own channel, named after its id. */
        fun channelName() = "login-${API.UDID}"

        fun options(): PusherOptions = PusherOptions().apply {
            val host = PUSHER_HOST
            // A set host takes precedence: no cluster is set, and the socket goes to that host on
            // PUSHER_WS_PORT without TLS. Otherwise the cluster is used, "mt1" when the property
            // is unset.
            if (host != null) {
                setHost(host); setWsPort(PUSHER_WS_PORT); setUseTLS(false)
            } else setCluster(PUSHER_CLUSTER)
        }

        private fun connect(service: LoginService): Pusher {
            val pusher = Pusher(PUSHER_KEY, options())
            pusher.connect(PusherConnectionListener(pusher), ConnectionState.ALL)
            // Only TOKEN_EVENT on channelName() is bound; the listener receives the client and
            // this service.
            pusher.subscribe(channelName(), ChannelEventLogger()).bind(TOKEN_EVENT, AdminTokenListener(pusher, service))
            return pusher
        }
    }
}
