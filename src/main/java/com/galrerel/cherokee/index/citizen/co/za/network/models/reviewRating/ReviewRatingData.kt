/*
 * Holds an average rating as text and a nullable rating count.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.reviewRating

data class ReviewRatingData(val average_rating: String? = null, val rating_count: Int? = null)
