/*
 * Shows the signed-in customer's orders in a paged list. A tap opens the order in a purchase
 * screen. The adapter is built before anything can call setEmptyState, because that method reads
 * its item count. The view model gets the orders URL and the auth header only when both the login
 * data and the URL exist. Otherwise the screen goes straight to its empty state. A collector job
 * started in the view's lifecycle scope drives the list after that. setEmptyState is called from
 * outside and is what turns the spinner off.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseFragment
import app.remote.ApiHolder
import app.ui.list.OrderPagingAdapter
import app.utils.setVisible
import app.viewmodels.OrderDetailsViewModel
import app.viewmodels.SharedOrderStore
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentMyOrdersBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import kotlinx.coroutines.launch

/** My Orders: the logged-in customer's orders, newest first, 20 a page; a tap opens the order. */
class AboutFragment : BaseFragment<OrderDetailsViewModel, FragmentMyOrdersBinding, ApiHolder>(), AMSTitleBarListener {
    lateinit var mAdapter: OrderPagingAdapter
    /**
     * Gives outside callers null instead of an exception while the adapter has not been created
     * yet.
     */
    val adapter: OrderPagingAdapter? get() = if (::mAdapter.isInitialized) mAdapter else null
    /**
     * Scoped to the activity, so the tapped order stays readable by the fragment opened next.
     */
    private val orderStore: SharedOrderStore by activityViewModels()
    /**
     * Compose state: setting it to false recomposes ProgressBar and removes the spinner.
     */
    private val loading = mutableStateOf(true)

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = OrderDetailsViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMyOrdersBinding.inflate(inflater, container, false)
    override fun createRepository() = ApiHolder(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.my_orders))
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarListener(this)
        binding.composeProgress.setContent { ProgressBar() }
        // The order is stored before the fragment is shown, so the next screen finds it already
        // set. The iap flag travels as the "is_iap" argument.
        mAdapter = OrderPagingAdapter(viewLifecycleOwner.lifecycleScope, false) { order, _, iap ->
            orderStore.orderResponse.value = order
            showFragment(InAppPurchaseFragment().apply { arguments = Bundle().apply { putBoolean("is_iap", iap) } })
        }
        binding.rvOrders.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOrders.adapter = mAdapter
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once. The adapter's own reload then fetches page 1
            // again.
            binding.swipeRefresh.isRefreshing = false
            mAdapter.refresh()
        }
        val login = ApiData.getInstance().getLoginData(requireContext())
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_orders?.apiUrl
        // With no login or no orders URL, nothing is requested and the empty message appears,
        // since the adapter holds no items.
        if (login == null || url == null) {
            setEmptyState(true)
            return
        }
        // The header joins the token type and the access token with a space, so "Bearer" and "x"
        // give "Bearer x".
        viewModel.orders(this, url, "${login.token_type} ${login.access_token}")
        viewLifecycleOwner.lifecycleScope.launch { DashboardCollectorJob(this@AboutFragment)(this) }
    }

    /** Shows "no orders" when the list is empty; the spinner stops once a page is in. */
    fun setEmptyState(empty: Boolean) {
        // Returns if the view is already gone.
        val root = view ?: return
        // Posted so the update runs on the view's thread after pending layout.
        root.post {
            // Checked again because the view can be destroyed between posting and running.
            if (view == null) return@post
            loading.value = false
            // An empty flag alone never hides orders that are already loaded. The message shows
            // only when the adapter is empty too.
            binding.tvEmpty.setVisible(empty && mAdapter.itemCount == 0)
        }
    }

    @Composable
    fun ProgressBar() {
        if (loading.value) CircularProgressIndicator()
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = handleLeftButtonClick(leftButton, this)
}
