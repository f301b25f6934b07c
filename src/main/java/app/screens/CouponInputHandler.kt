/*
 * Handles coupon-screen callbacks chosen by kind: 0 sets the coupon field's hint to the given
 * string, 1 and 2 pass the string to applyTranslation, and any other kind checks the entered code
 * and requests that coupon. A failed check starts downloadLanguageStaticModel, whose result
 * returns through a new handler of kind 1 or 2.
 */
package app.screens

import android.view.View
import app.utils.AppConfig
import app.viewmodels.CouponViewModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentApplyCouponBinding

class CouponInputHandler(private val fragment: CouponFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {

                (fragment.getBinding() as FragmentApplyCouponBinding).etCoupon.setHint(value as String)
            }
            1 -> {
                fragment.applyTranslation(value as String)
            }
            2 -> {
                fragment.applyTranslation(value as String)
            }
            else -> {
                // Input that is empty after trimming gives the please_enter_coupon message and
                // sends no request.
                if ((fragment.getBinding() as FragmentApplyCouponBinding).etCoupon.text.toString().trim().isNotEmpty()) {
                    // A code already in the cart's appliedCoupons is not fetched again, so
                    // re-entering an applied code gives the already-applied message.
                    if (fragment.cartViewModel().appliedCoupons.filter { it.code == (fragment.getBinding() as FragmentApplyCouponBinding).etCoupon.text.toString().trim() }.isEmpty()) {
                        (fragment.getBinding() as FragmentApplyCouponBinding).progressBar.visibility = View.VISIBLE
                        (fragment.getViewModel() as CouponViewModel).fetchCoupon((AppConfig.defaultData?.api_version_info?.api_ams_wc_get_coupon?.apiUrl)!! + '/' + (fragment.getBinding() as FragmentApplyCouponBinding).etCoupon.text.toString().trim())
                    } else AMSLanguageUtils.downloadLanguageStaticModel("Coupon Already Applied", CouponInputHandler(fragment, 1))
                } else AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.please_enter_coupon), CouponInputHandler(fragment, 2))
            }
        }
    }
}
