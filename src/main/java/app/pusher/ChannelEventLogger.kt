/*
 * Channel listener that only logs each received event at error level and prints the name of each
 * subscribed channel.
 */
package app.pusher

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import io.sentry.android.core.SentryLogcatAdapter

class ChannelEventLogger : ChannelEventListener {
    override fun onEvent(event: PusherEvent?) {
        SentryLogcatAdapter.e("DataFromSocket", event.toString())
    }

    override fun onSubscriptionSucceeded(channelName: String) {
        println("Subscribed_to_channel: $channelName")
    }
}
