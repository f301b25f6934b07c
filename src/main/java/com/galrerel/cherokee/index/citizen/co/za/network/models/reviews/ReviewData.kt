/*
 * Models a list reply of reviews, each with reviewer, rating, verified flag and text.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.reviews

class ReviewData : ArrayList<ReviewDataItem>()

data class ReviewDataItem(
    val id: Long = 0,
    val product_id: Long? = null,
    val reviewer: String = "",
    val verified: Boolean = false,
    val rating: Float = 0f,
    val date_created: String? = null,
    val review: String = ""
)
