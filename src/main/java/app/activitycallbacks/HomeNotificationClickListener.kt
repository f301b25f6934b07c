package app.activitycallbacks

import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.models.notifications.NotificationData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

class HomeNotificationClickListener(
    private val activity: HomeActivity
) : INotificationClickListener {

    override fun onClick(event: INotificationClickEvent) {
        val gson = Gson()
        // The additional data reaches Gson in its string form; a notification without any is read
        // as an empty object.
        val additionalData = event.notification.additionalData?.toString() ?: "{}"
        val notificationData = gson.fromJson(additionalData, NotificationData::class.java)
        activity.handleNotification(notificationData!!)
    }

}
