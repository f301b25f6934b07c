/*
 * Sets up the same sign-in subscription from a WorkManager worker, reusing LoginService's key,
 * options, channel name and event name, and hands the token event to LoginWorkerEventListener.
 */
package com.galrerel.cherokee.index.citizen.co.za.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.pusher.ChannelEventLogger
import app.pusher.LoginWorkerEventListener
import app.pusher.PusherConnectionListener
import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionState

/** The WorkManager form of LoginService: subscribes to the sign-in channel; LoginWorkerEventListener takes the token. */
class LoginWorkerClass(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val pusher = Pusher(LoginService.PUSHER_KEY, LoginService.options())
        pusher.connect(PusherConnectionListener(pusher), ConnectionState.ALL)
        pusher.subscribe(LoginService.channelName(), ChannelEventLogger())
            .bind(LoginService.TOKEN_EVENT, LoginWorkerEventListener(pusher, this, applicationContext))
        // Success is returned as soon as the subscription is set up, without waiting for the token
        // event to arrive.
        return Result.success()
    }
}
