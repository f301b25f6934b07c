/*
 * Sends a callback argument to one of many UI actions, picked by the integer callbackType fixed at
 * construction. Each branch casts dependency to the receiver it needs and input to the value it
 * expects, so a code paired with the wrong dependency or input throws ClassCastException when
 * invoked. Codes with no branch, such as 2 or anything above 26, do nothing. Every call returns
 * Unit so the class fits the (Any?) -> Any? function type.
 */
package app.callbacks

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.activitycallbacks.AnimationCallback
import app.screens.BooleanCallback
import app.screens.SplashFragment
import app.screens.FilterFragment
import app.screens.GalleryFragment
import app.screens.MyAppsFragment
import app.screens.PostDetailFragment
import app.ui.list.OrderListRefreshBlock
import app.ui.list.OrderPagingAdapter
import app.ui.list.CategoryViewHolder
import app.ui.list.SingleColumnCategoryViewHolder
import app.ui.list.CouponViewHolder
import app.ui.list.GridPostViewHolder
import app.ui.list.PageNameViewHolder
import app.ui.list.RecentBlogViewHolder
import app.utils.AppUtils
import com.obvomex.baselibrary.payments.AMSPaymentsComposeValue
import com.obvomex.baselibrary.shipping.AMSShippingComposeValue
import com.obvomex.baselibrary.utils.CommonUtils
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentGalleryBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductFilterComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CouponModelElement
import com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.Coupons
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.DownloadComposable
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.composeView
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.setupComposeView
import kotlinx.coroutines.launch

class CallbackDispatcher(
    val dependency: Any,
    val callbackType: Int,
) : (Any?) -> Any? {

    /**
     * Returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (callbackType) {
            // Code 0 shows input as a short toast on a BaseActivity; code 15 does the same through
            // a fragment's context.
            0 -> Toast.makeText(dependency as BaseActivity, input as String, Toast.LENGTH_SHORT).show()
            1 -> {
                // A null connection state is ignored; true re-runs onFirstShow and false calls
                // onExit, each only while the fragment is added and isActive.
                val connected = input as Boolean?
                if (connected != null) {
                    val fragment = dependency as BaseFragment<*, *, *>
                    if (connected && fragment.isAdded && fragment.isActive) {
                        CommonUtils.showLogsError("------- Network monitor")
                        fragment.onFirstShow()
                    } else if (fragment.isAdded && fragment.isActive) {
                        fragment.onExit()
                    }
                }
            }
            // Input is ignored; the animation callback always receives true.
            3 -> (dependency as AnimationCallback).invoke(true)
            // Codes 4 to 7, 9 and 10 write the input string into a text view held by a list item
            // holder.
            4 -> (dependency as CouponViewHolder).freeShippingLabel.setText(input as String)
            5 -> (dependency as CategoryViewHolder).binding.tvCategory.setText(input as String)
            6 -> (dependency as SingleColumnCategoryViewHolder).binding.tvCategory.setText(input as String)
            7 -> (dependency as PageNameViewHolder).binding.tvPageName.setText(input as String)
            8 -> {
                val viewModel = dependency as OrderPagingAdapter
                // Input is unused; the refresh block runs on the adapter's own scope with null as
                // its second argument.
                viewModel.scope.launch(block = OrderListRefreshBlock(viewModel, null))
            }
            9 -> (dependency as GridPostViewHolder).binding.tvGridPostDescription.setText(input as String)
            10 -> (dependency as RecentBlogViewHolder).binding.tvRecentBlogTitle.setText(input as String)
            11 -> (dependency as AutoCompleteTextView).setHint(input as String)
            12 -> {
                // Appends a Coupons for each free-shipping element to the dependency list, keeping
                // what it already holds; a null free_shipping, amount or code throws through !!.
                // Example: flags true, false, true add two coupons.
                val response = input as ArrayList<CouponModelElement>
                for (i in response.indices) {
                    if (response[i].free_shipping!!) {
                        val obj = Coupons()
                        obj.amount = response[i].amount!!
                        obj.code = response[i].code!!
                        (dependency as ArrayList<Coupons>).add(obj)
                    }
                }
            }
            13 -> (dependency as PostDetailFragment).onRefreshButtonClick()
            // Only false hides the image list and tab layout; true leaves them as they are.
            14 -> if (!(input as Boolean)) {
                val galleryFragment = dependency as GalleryFragment
                (galleryFragment.binding as FragmentGalleryBinding).rvAllProductImages.setVisibility(View.GONE)
                (galleryFragment.binding as FragmentGalleryBinding).tabLayout.setVisibility(View.GONE)
            }
            15 -> Toast.makeText((dependency as Fragment).requireContext(), input as String, Toast.LENGTH_SHORT).show()
            // Logs out only on a Resource.Success result; any other value, including null, is
            // ignored.
            16 -> if (input is Resource.Success<*>) (dependency as MyAppsFragment).logout()
            17 -> (dependency as AMSPaymentsComposeValue).setText(input as String)
            // Codes 18, 19, 21, 22, 25 and 26 forward the Boolean unchanged; a null input fails
            // the cast.
            18 -> (dependency as BooleanCallback).invoke(input as Boolean)
            19 -> (dependency as BooleanCallback).invoke(input as Boolean)
            // The list is cast without element checks and paired with a new empty list.
            20 -> ((dependency as FilterFragment).binding as FragmentProductFilterComposeBinding)
                .filterComposeView.loadData(input as List<Nothing>, ArrayList())
            21 -> (dependency as BooleanCallback).invoke(input as Boolean)
            22 -> (dependency as BooleanCallback).invoke(input as Boolean)
            23 -> (dependency as AMSShippingComposeValue).setText(input as String)
            24 -> {
                val hasCountries = input as Boolean
                val fragment = dependency as SplashFragment
                // Shows the download screen only when the fragment is added, the device is online
                // and input is false; otherwise nothing happens.
                if (fragment.isAdded) {
                    if (AppUtils.isOnline(fragment.requireContext()) && !hasCountries) {
                        val activity = fragment.activity as MainActivity
                        activity.composeView.setVisibility(View.VISIBLE)
                        activity.setupComposeView()
                        activity.composeView.setContent {
                            MainActivity.DownloadComposable(activity, false)
                        }
                    }
                }
            }
            25 -> (dependency as BooleanCallback).invoke(input as Boolean)
            26 -> (dependency as BooleanCallback).invoke(input as Boolean)
        }
        return Unit
    }
}
