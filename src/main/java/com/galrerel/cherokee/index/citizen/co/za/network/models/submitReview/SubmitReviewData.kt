package com.galrerel.cherokee.index.citizen.co.za.network.models.submitReview

data class SubmitReviewData(var id: Long? = null, var product_id: Long? = null)
