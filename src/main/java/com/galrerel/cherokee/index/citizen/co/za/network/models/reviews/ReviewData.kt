package com.galrerel.cherokee.index.citizen.co.za.network.models.reviews

class ReviewData : ArrayList<ReviewDataItem>()

data class ReviewDataItem(
    var id: Long = 0,
    var product_id: Long? = null,
    var reviewer: String = "",
    var verified: Boolean = false,
    var rating: Float = 0f,
    var date_created: String? = null,
    var review: String = ""
)
