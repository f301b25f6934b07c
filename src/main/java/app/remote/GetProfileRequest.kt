package app.remote

/**
 * Reads the profile of userId's URL with the token in the headers and no request body.
 */
suspend fun DashboardRepository.getProfileRequest(
    token: String,
    userId: String
) =
    apiService.getUserProfile(
        userId,
        getHeaders(token)
    )
