/*
 * Reacts to discount updates on the cart screen. A Float is treated as a coupon discount, a String
 * as a reward amount, and any other value is ignored. Each branch writes straight into the
 * fragment's view binding and switches between the entry card and the applied card. When the
 * amount is positive, it shows the amount as a negative, currency-formatted HTML line. It then
 * sets discountApplied on the fragment and calls updateTotals, so the totals are recomputed after
 * the label text is set.
 */
package app.screens

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvomex.baselibrary.utils.AMSViewUtils
import app.activitycallbacks.UiComposeAction
import app.ui.list.CouponAdapter
import app.utils.AppUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData

/**
 * Implements a function type, so an instance can be passed wherever an (Any) -> Unit callback is
 * expected. It keeps no state of its own and only reads and writes the fragment's fields.
 */
class CartDiscountUpdater(
        private val fragment: CartFragment,
        private val settingsData: SettingsData,
    ) : (Any) -> Unit {
        override fun invoke(any: Any) {
            when (any) {
                is Float -> {
                    val discount = any
                    val data = fragment.couponState().coupons
                    // The coupon card and list are rebuilt only after the fragment reports
                    // couponsLoaded. Before that, only the amount row below is updated.
                    if(fragment.couponsLoaded) {
                        // A non-empty coupon list hides the apply-coupon card and shows the
                        // applied list. A null or empty list does the reverse.
                        if (!data.isNullOrEmpty()) {

                            fragment.binding.cvApplyCoupon.visibility = View.GONE
                            fragment.binding.rvAppliedCoupons.visibility = View.VISIBLE
                        } else {
                            fragment.binding.cvApplyCoupon.visibility = View.VISIBLE
                            fragment.binding.rvAppliedCoupons.visibility = View.GONE
                        }
                        val context = fragment.requireContext()
                        val selectionCallback = UiComposeAction(fragment, 3)
                        // A new adapter is built on every Float update and stored on the fragment,
                        // so the list shows the coupons read just above.
                        fragment.appliedAdapter = CouponAdapter(context, data, selectionCallback)
                        fragment.binding.rvAppliedCoupons.apply {
                            layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
                            isNestedScrollingEnabled = true
                            adapter = fragment.appliedAdapter
                        }
                    }

                    // A zero or negative discount hides the amount, icon and heading and does not
                    // call updateTotals.
                    if(discount>0) {
                        fragment.binding.tvCouponDiscountAmount.visibility = View.VISIBLE
                        fragment.binding.tvCouponHeading.visibility = View.VISIBLE

                        val discountValue =  AppUtils.formatAmount(
                            discount.toString(),
                            settingsData,
                            AMSViewUtils.asHtmlString2(fragment.defaultData.currency_symbol)
                        )

                        // The minus sign is put in front of the whole formatted amount, so a
                        // formatted value X is shown as -X after HTML parsing.
                        fragment.binding.tvCouponDiscountAmount.text = Html.fromHtml("-$discountValue",Html.FROM_HTML_MODE_COMPACT)
                        fragment.discountApplied = true
                        fragment.updateTotals()
                    }
                    else {
                        fragment.binding.tvCouponDiscountAmount.visibility = View.GONE
                        fragment.binding.ivCouponDiscount.visibility = View.GONE
                        fragment.binding.tvCouponHeading.visibility = View.GONE
                    }
                }
                is String ->{
                    val state = any
                    // Only the whole part of the reward amount decides whether rewards are shown
                    var r = state.toFloat().toInt()
                    // For example, "12.5" gives 12, so the rewards row is shown with "12.5"
                    // formatted as the amount. "0.75" gives 0, so the row is hidden. A string that
                    // does not parse as a number makes toFloat throw NumberFormatException.
                    if (r > 0) {
                        fragment.binding.cvRedeemRewards.visibility = View.GONE
                        fragment.binding.cvAppliedRewards.visibility = View.VISIBLE
                        fragment.binding.tvRewardsAmount.visibility = View.VISIBLE
                        fragment.binding.tvAppliedRewards.text = AppUtils.prefix + fragment.resources.getString(R.string.applied)
                        fragment.binding.tvRewardsHeading.visibility = View.VISIBLE
                        // The original string is formatted, not the truncated r, so any fractional
                        // part is kept in the displayed amount.
                        fragment.binding.tvRewardsAmount.text = Html.fromHtml("-" +
                                AppUtils.formatAmount(
                                    state,
                                    settingsData,
                                    AMSViewUtils.asHtmlString2(fragment.defaultData.currency_symbol)
                                ), Html.FROM_HTML_MODE_COMPACT)
                        fragment.discountApplied = true
                        fragment.updateTotals()
                    }
                    else {

                        fragment.binding.tvRewardsAmount.visibility = View.GONE
                        fragment.binding.ivRewardsCancel.visibility = View.GONE
                        fragment.binding.tvRewardsHeading.visibility = View.GONE
                        fragment.binding.cvRedeemRewards.visibility = View.VISIBLE
                        fragment.binding.cvAppliedRewards.visibility = View.GONE
                    }

                }
            }
        }
    }
