package app.remote

/**
 * Reads the profile with userId in the headers and no request body.
 */
suspend fun CouponFragment.getProfileRequest(
    token: String,
    userId: String
) =
    apiService.getUserProfile(
        token,
        getHeaders(userId)
    )
