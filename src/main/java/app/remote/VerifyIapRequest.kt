/*
 * Verifies an in-app purchase, sending the IAPModel body with token and argument-less getHeaders.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.iap.IAPModel

suspend fun ProductRepository.verifyIapRequest(
    token: String,
    body: IAPModel
) =
    apiService.verifyIAPPurchase(
        token,
        getHeaders(),
        body
    )
