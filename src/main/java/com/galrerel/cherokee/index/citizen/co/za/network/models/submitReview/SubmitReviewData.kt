/*
 * Holds the ids of a submitted review and its product.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.submitReview

data class SubmitReviewData(val id: Long? = null, val product_id: Long? = null)
