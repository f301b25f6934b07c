package app.remote

class UserProfileRequest(
    private val repository: CommerceRepository,
    private val token: String,
    private val userId: String
) {
    suspend operator fun invoke(): Any? {
        // The headers carry the token; the userId is the request's URL.
        val headers = repository.getHeaders(token)
        return repository.api.getUserProfile(userId, headers)
    }
}
