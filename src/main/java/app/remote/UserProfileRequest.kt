package app.remote

class UserProfileRequest(
    private val repository: CommerceRepository,
    private val token: String,
    private val userId: String
) {
    suspend operator fun invoke(): Any? {
        // Unlike most requests here, headers are built for this userId.
        val headers = repository.getHeaders(userId)
        return repository.api.getUserProfile(token, headers)
    }
}
