/*
 * Lets the user enter a coupon code; the input and the apply button go through CouponInputHandler
 * in different modes. The store's answer arrives on viewModel.couponResponse. A success is turned
 * into a money discount against the current cart and added to the activity-scoped
 * CartStateViewModel. cartState.discountTotal is always recomputed as the sum of every applied
 * coupon's stored amount.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.callbacks.BaseFragment
import app.remote.AdminApiService
import app.viewmodels.CartStateViewModel
import app.viewmodels.CouponViewModel
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentApplyCouponBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CouponModelElement
import com.obvomex.baselibrary.utils.AMSLanguageUtils

/**
 * Applies a coupon code to the cart: the store checks it; a refused code shows the store's
 * message, an accepted one joins the cart's coupons and its discount is added.
 */
class CouponFragment : BaseFragment<CouponViewModel, FragmentApplyCouponBinding, AdminApiService>() {
    private val cartState: CartStateViewModel by activityViewModels()

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = CouponViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentApplyCouponBinding.inflate(inflater, container, false)
    override fun createRepository() = AdminApiService(remoteDataSource.buildApi(ApiInterface::class.java))

    fun cartViewModel() = cartState

    /** Shows [message] under the code field. */
    fun applyTranslation(message: String) {
        binding.tvCouponError.text = message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AMSLanguageUtils.downloadLanguageStaticModel("Coupon code", CouponInputHandler(this, 0))
        binding.btnApply.setOnClickListener { CouponInputHandler(this, 3)(null) }
        // Only the first coupon of a successful answer is used; an empty or null list just hides
        // the progress bar. A failure with no message clears the error text.
        viewModel.couponResponse.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            when (result) {
                is Resource.Success -> result.value?.firstOrNull()?.let { applyCoupon(it) }
                is Resource.Failure -> applyTranslation(result.errorBody?.message ?: "")
            }
        }
    }

    /** Adds [coupon]'s discount on the cart's subtotal (percent, per item or fixed) and goes back to the cart. */
    private fun applyCoupon(coupon: CouponModelElement) {
        val lines = ApiData.getInstance().getCartProducts(requireContext())
        // A price or quantity that does not parse counts as 0. For example price "12.5" with
        // quantity "2" adds 25.0.
        val subtotal = lines.sumOf { (it.price.toDoubleOrNull() ?: 0.0) * (it.quantity.toIntOrNull() ?: 0) }
        val amount = coupon.amount?.toDoubleOrNull() ?: 0.0
        // With a subtotal of 80: percent 10 gives 8, and fixed_product 5 with 3 items in all gives
        // 15. Any other type takes the amount as is. The cap at the subtotal turns a fixed 100
        // into 80.
        val discount = when (coupon.discount_type) {
            "percent" -> subtotal * amount / 100
            "fixed_product" -> lines.sumOf { it.quantity.toIntOrNull() ?: 0 } * amount
            else -> amount
        }.coerceAtMost(subtotal)
        // The coupon is stored with its amount replaced by the computed money discount, so the sum
        // below adds real discounts rather than percentages.
        cartState.appliedCoupons.add(coupon.copy(amount = discount.toString()))
        cartState.discountTotal.value = cartState.appliedCoupons.sumOf { it.amount?.toDoubleOrNull() ?: 0.0 }.toFloat()
        removeFragment()
    }
}
