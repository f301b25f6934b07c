/*
 * Creates an order; userId goes into getHeaders, token is sent separately.
 */
package app.remote

suspend fun DashboardRepository.createOrderRequest2(
    token: String,
    userId: String,
    body: HashMap<String, String>
) =
    apiService.createOrder(
        token,
        getHeaders(userId),
        body
    )
