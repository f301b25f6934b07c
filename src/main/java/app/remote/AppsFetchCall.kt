/*
 * Fetches apps with the admin headers plus the caller's extra map.
 */
package app.remote

class AppsFetchCall(
    private val service: AdminRequestService,
    private val headers: HashMap<String, String>,
) {
    suspend fun call() = service.api.fetchApps(service.buildAdminHeaders(), headers)
}
