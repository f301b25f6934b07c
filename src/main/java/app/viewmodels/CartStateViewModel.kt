package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CouponModelElement

/** The cart's state shared by the cart and coupon screens (activity-scoped). */
class CartStateViewModel : ViewModel() {
    /** The coupons applied to the cart, in the order they were applied. */
    val appliedCoupons = ArrayList<CouponModelElement>()
    val coupons get() = appliedCoupons

    /** The coupons' discount on the cart. */
    val discountTotal = MutableLiveData(0f)

    /** The discount of the redeemed points, as the store computed it ("0" when none). */
    val btRewards = MutableLiveData("0")

    /** The id of the cart line last changed or removed. */
    val selectedId = MutableLiveData<Long>()
}
