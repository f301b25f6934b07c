/*
 * Requests the effective discount for a code, sending getHeaders() and the discount model without
 * a token.
 */
package app.remote

class EffectiveDiscountCall(
    private val service: ConfigApiService,
    private val code: String,
    private val discountModel: com.galrerel.cherokee.index.citizen.co.za.network.models.rewards.EffectiveRewardsDiscountModel,
) {
    suspend fun call() = service.api.getEffectiveDiscount(code, service.getHeaders(), discountModel)
}
