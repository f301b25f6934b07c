/*
 * Requests a user's rewards and points with the repository's default headers.
 */
package app.remote

class RewardsFetcher(
    private val repository: ProductDetailsRepository,
    private val userId: String
) {
    suspend fun fetch() = repository.api.getRewardsAndPoints(userId, repository.getHeaders())
}
