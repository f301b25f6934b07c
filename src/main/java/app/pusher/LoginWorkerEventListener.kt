/*
 * Handles a Pusher event for the login worker. It parses the token, disconnects, stores the token
 * through API and encrypted prefs, and opens AuthActivity. It differs from the service variant: it
 * logs nothing, marks the launch as not from startup, and does not stop any foreground state.
 */
package app.pusher

import common.EncryptedPrefs
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.models.pusherResponse.PusherResponse
import com.galrerel.cherokee.index.citizen.co.za.services.LoginWorkerClass
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener

class LoginWorkerEventListener(
    val pusher: Pusher,
    val worker: LoginWorkerClass,
    val context: Context
) : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        val json = event.data.toString()
        try {
            val gson = Gson()
            val data = gson.fromJson(json, PusherResponse::class.java)
            pusher.disconnect()
            val intent = Intent(worker.applicationContext, AuthActivity::class.java)
            val loginDetails = Bundle()
            // AuthActivity can read this flag to tell this path apart from a normal app start.
            loginDetails.putBoolean("FromStartUp", false)
            intent.putExtras(loginDetails)

            // A missing token or null parse result stores an empty string rather than skipping the
            // save.
            API.setAMSAdminToken(data?.token?.accessToken ?: "")
            val prefs =
                EncryptedPrefs(worker.applicationContext)
            prefs.putString(
                "admin_token",
                API.getAMSAdminToken()
            )

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            // Started through the passed context, while the intent was built with the worker's
            // application context.
            context.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
