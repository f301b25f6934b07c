package com.galrerel.cherokee.index.citizen.co.za.network.models.notifications

/** The extra data a push notification carries. */
data class NotificationHandler(var type: String? = null, var id: String? = null, var url: String? = null)
