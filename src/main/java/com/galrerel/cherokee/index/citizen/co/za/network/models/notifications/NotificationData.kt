package com.galrerel.cherokee.index.citizen.co.za.network.models.notifications

/** The extra data a push notification carries. */
data class NotificationData(val type: String? = null, val id: String? = null, val url: String? = null)
