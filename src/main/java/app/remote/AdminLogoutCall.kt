/*
 * Sends the admin logout request with headers from buildAdminHeaders().
 */
package app.remote

class AdminLogoutCall(private val service: AdminRequestService) {
    suspend fun call() = service.api.performAdminLogout(service.buildAdminHeaders())
}
