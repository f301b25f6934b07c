/*
 * Groups several fragment and activity callbacks behind one class keyed by _id. The two-argument
 * form handles removing an applied cart coupon. Content renders Compose UI for the download view,
 * confirmation sheets, paged custom pages, the about progress bar, reviews and payment methods.
 */
package app.activitycallbacks

import app.screens.AboutFragment
import app.screens.ConfirmSheetFragment
import app.screens.CartFragment
import app.screens.CustomPageListFragment
import app.screens.HostFragment
import app.screens.PaymentMethodFragment
import app.viewmodels.CustomPageViewModel
import app.utils.AppUtils
import android.text.Html
import android.view.View
import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CouponModelElement
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.DownloadComposable
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity

/**
 * Dispatches on _id. Each branch casts target, p1 and p2 to the types that id expects, so an id
 * paired with the wrong objects throws ClassCastException. Id 3 is a plain callback
 * (invoke); the others are screen content (Content).
 */
class UiComposeAction(private val target: Any, private val _id: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Only id 3 acts here; any other id returns without effect.
        when (_id) {
            3 -> {
                val element = p1 as CouponModelElement
                // When p2 is true, the coupon is removed. When it is false, the apply-coupon card
                // is clicked instead.
                if (p2 as Boolean) {
                    (target as CartFragment).appliedCoupons().coupons.remove(element)

                    // If coupons remain, only the adapter is refreshed. When the last one goes,
                    // clicking the discount icon and swapping the list for the apply card reset
                    // the section.
                    if (target.appliedCoupons().coupons.size > 0) {
                        target.appliedAdapter.notifyDataSetChanged()
                    } else {
                        target.binding.ivCouponDiscount.performClick()
                        target.binding.rvAppliedCoupons.visibility = View.GONE
                        target.binding.cvApplyCoupon.visibility = View.VISIBLE
                    }

                    // Sums the remaining coupons' amounts. Each amount must be non-null and
                    // numeric, or this throws. For example, amounts "5" and "2.5" give 7.5, which
                    // is shown as a negative formatted price.
                    var value = 0.0

                    target.appliedCoupons()
                        .coupons.forEach { value += it.amount!!.toDouble() }

                    target.binding.tvCouponDiscountAmount.text =
                        Html.fromHtml(
                            "-${
                                AppUtils.formatPrice(
                                    value.toString(),
                                    target.settings,
                                    AMSViewUtils.asHtmlString2(target.defaultData.currency_symbol)
                                )
                            }",
                            Html.FROM_HTML_MODE_COMPACT
                        )

                    // Runs after the list change, so the totals use only the remaining coupons.
                    target.refreshTotals()
                } else {
                    (target as CartFragment).binding.cvApplyCoupon.performClick()
                }
            }
        }
    }

    @Composable
    fun Content() {
        // Id 1, id 3 and unknown ids render nothing.
        when (_id) {
            0 -> MainActivity.DownloadComposable(target as MainActivity, false)
            2 -> {
                // Missing arguments or a missing key fall to the else branch, which renders
                // nothing.
                when (((target as ConfirmSheetFragment).arguments?.getString("bottom_sheet_screen")
                    ?: "")
                ) {
                    "language" ->
                        target.displayLanguageChangePopup()
                    "delete" ->
                        target.displayDeleteAccount()
                    "logout" ->
                        target.displayLogout()
                    "exit" ->
                        target.displayExitPopup()
                    "settings" ->
                        target.displayNotificationPopup()
                    else -> {
                    }
                }
            }
            // Collects the view model's paging flow as lazy items inside composition and hands
            // them to the page list view. The viewModel must be a CustomPageViewModel, or the cast
            // throws.
            4 -> (target as CustomPageListFragment).binding.amsPageListView.createPagePagingList(
                (target.viewModel as CustomPageViewModel).pagingData.collectAsLazyPagingItems()
            )
            5 -> (target as AboutFragment).ProgressBar()
            6 -> HostFragment.ReviewContent(target as HostFragment)
            7 -> PaymentMethodFragment.Content(target as PaymentMethodFragment)
        }
    }
}
