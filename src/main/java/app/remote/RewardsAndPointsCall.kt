/*
 * Fetches rewards and points for a code, using getHeaders() without a token.
 */
package app.remote

class RewardsAndPointsCall(
    private val service: ConfigApiService,
    private val code: String,
) {
    suspend fun call() = service.api.getRewardsAndPoints(code, service.getHeaders())
}
