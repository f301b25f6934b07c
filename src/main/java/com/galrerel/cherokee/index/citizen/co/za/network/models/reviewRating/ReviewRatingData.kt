package com.galrerel.cherokee.index.citizen.co.za.network.models.reviewRating

data class ReviewRatingData(var average_rating: String? = null, var rating_count: Int? = null)
