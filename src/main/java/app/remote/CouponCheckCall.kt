/*
 * Checks a coupon code using the service's getHeaders(), without a token.
 */
package app.remote

class CouponCheckCall(
    private val service: AdminApiService,
    private val couponCode: String,
) {
    suspend fun call() = service.api.checkCoupon(couponCode, service.getHeaders())
}
