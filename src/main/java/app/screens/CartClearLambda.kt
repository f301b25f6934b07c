/*
 * On a true flag with a non-empty cart, removes applied rewards and coupons by simulating taps on
 * their cancel icons in the cart binding.
 */
package app.screens

import androidx.core.view.isVisible
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCartBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

internal class CartClearLambda(private val fragment: CartFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // Clicks the reward and coupon cancel buttons while the cart still has products
        if (p1) {
            if (ApiData.instance.getCartProducts(fragment.requireContext()).size > 0) {
                if ((fragment.binding as FragmentCartBinding).ivRewardsCancel.isVisible) {
                    (fragment.binding as FragmentCartBinding).ivRewardsCancel.performClick()
                }

                // Coupon removal depends on the applied-coupons list being visible, but the tap
                // goes to the coupon discount icon rather than the list.
                if ((fragment.binding as FragmentCartBinding).rvAppliedCoupons.isVisible) {
                    (fragment.binding as FragmentCartBinding).ivCouponDiscount.performClick()
                }
            }
        }
    }
}
