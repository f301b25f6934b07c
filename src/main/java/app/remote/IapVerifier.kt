/*
 * Sends an in-app purchase record to the API for verification under the given purchase id, with
 * default headers.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.iap.IAPModel

class IapVerifier(
    private val repository: ProductDetailsRepository,
    private val purchaseId: String,
    private val purchase: IAPModel
) {
    suspend fun verify() = repository.api.verifyIAPPurchase(purchaseId, repository.getHeaders(), purchase)
}
