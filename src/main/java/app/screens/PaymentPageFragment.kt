/*
 * Shows an order's payment page in a web view and polls the order's details while the page is
 * open. A fixed-rate Timer posts a fetch to the main thread every POLL_MS, skipping any tick while
 * retryTimer is set. onOrder either waits one more period after a failure, ignores statuses that
 * are still unpaid, or, once the status is processing or completed, stops the timers, publishes
 * the order and swaps to InAppPurchaseFragment with is_iap false. A CountDownTimer stops the
 * polling after PAYMENT_WINDOW_MS. stopTimers also runs from onDestroyView and from the leave
 * dialog.
 */
package app.screens

import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.callbacks.BaseFragment
import app.remote.ApiHolder
import app.viewmodels.OrderDetailsViewModel
import app.viewmodels.SharedOrderStore
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentTransactionBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import java.util.Timer
import kotlin.concurrent.scheduleAtFixedRate

/**
 * The store's payment page of an order (arguments payment_url, order_id, from_my_order). While it
 * is open the order is asked for every few seconds; once the store has it paid, the order details
 * screen replaces this page.
 */
class PaymentPageFragment : BaseFragment<OrderDetailsViewModel, FragmentTransactionBinding, ApiHolder>(),
    AMSTitleBarListener {
    /**
     * Scoped to the activity, so the paid order set here is visible to other fragments of the same
     * activity.
     */
    private val orderStore: SharedOrderStore by activityViewModels()
    /** Gives up asking after [PAYMENT_WINDOW_MS]. */
    var countDownTimer: CountDownTimer? = null
    /**
     * java.util.Timer runs its tasks on a background thread of its own.
     */
    val pollingTimer = Timer()
    /** Set while a failed request waits to be asked again. */
    var retryTimer: Timer? = null
    private val loading = mutableStateOf(true)

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = OrderDetailsViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTransactionBinding.inflate(inflater, container, false)
    override fun createRepository() = ApiHolder(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.payment))
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarListener(this)
        // The page URL comes from the payment_url argument.
        binding.webView.loadWebUrl(arguments?.getString("payment_url"))
        binding.progressBar.visibility = View.GONE
        loading.value = false
        // The observer is registered before polling starts, so no result is missed.
        viewModel.orderDetails.observe(viewLifecycleOwner) { onOrder(it) }
        // With no order_id or no endpoint, the page still shows, but neither polling nor the
        // countdown starts.
        val orderId = arguments?.getString("order_id") ?: return
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_order_details?.apiUrl ?: return
        val login = ApiData.getInstance().getLoginData(requireContext())
        // The token is built as token_type, a space, then access_token, both from the stored login
        // data.
        val token = "${login?.token_type} ${login?.access_token}"
        // Posting to the main looper keeps the isAdded check and the view-model call off the timer
        // thread.
        val main = Handler(Looper.getMainLooper())
        // The first fetch comes after 1000 ms, then one every 1000 ms at a fixed rate.
        pollingTimer.scheduleAtFixedRate(POLL_MS, POLL_MS) {
            main.post { if (isAdded && retryTimer == null) viewModel.fetchOrder(url, token, orderId, arguments?.getString("order_key")) }
        }
        // Because the tick interval equals the whole window, onTick does nothing useful, and
        // onFinish stops polling after 900000 ms. The page itself stays open.
        countDownTimer = object : CountDownTimer(PAYMENT_WINDOW_MS, PAYMENT_WINDOW_MS) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() = stopTimers()
        }.start()
    }

    private fun onOrder(result: Resource<*>) {
        // Any non-Success result, or a value that is not a CreateOrderResponse, is handled as a
        // failed request.
        val order = (result as? Resource.Success<*>)?.value as? com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
        if (order == null) {
            // A failed request: wait one period more before asking again.
            retryTimer = Timer().apply { schedule(object : java.util.TimerTask() { override fun run() { retryTimer = null } }, POLL_MS) }
            return
        }
        // Statuses such as pending or on-hold return here and polling continues.
        if (order.status !in setOf("processing", "completed")) return
        // The timers are stopped before the order is published and the screen is swapped, so no
        // further fetch is posted.
        stopTimers()
        orderStore.orderResponse.value = order
        removeFragment()
        showFragment(InAppPurchaseFragment().apply { arguments = Bundle().apply { putBoolean("is_iap", false) } })
    }

    /**
     * Called from the countdown's end, from onOrder, from onDestroyView and from the leave dialog.
     * A second cancel on the same timer has no further effect.
     */
    fun stopTimers() {
        countDownTimer?.cancel()
        pollingTimer.cancel()
        retryTimer?.cancel()
    }

    /** Leaving the payment page: the order stays unpaid (it can be paid from My Orders). */
    fun handleLeftButton(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        // Forwards straight to handleLeftButtonClick without asking the user first.
        handleLeftButtonClick(leftButton, fragment)
    }

    /** Leaving is asked first; Yes stops asking for the order and leaves (MultiActionClickListener 5). */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        // getButton returns null until show() has run, so the Yes listener is attached afterwards.
        // No keeps its null listener, which just dismisses the dialog.
        val dialog = AlertDialog.Builder(requireContext()).setMessage(R.string.leave_payment)
            .setPositiveButton(R.string.yes, null).setNegativeButton(R.string.no, null).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(MultiActionClickListener(this, leftButton, 5, dialog))
    }

    override fun onDestroyView() {
        // Stopping the timers here means no fetch is posted after the view is gone.
        stopTimers()
        super.onDestroyView()
    }

    /** A spinner while the payment page loads. */
    @Composable
    fun ScreenContent() {
        if (loading.value) CircularProgressIndicator()
    }

    companion object {
        /**
         * Polling period: 1000 ms, that is, one second.
         */
        const val POLL_MS = 1000L
        /**
         * 15 * 60 * 1000 gives 900000 ms, which is 15 minutes.
         */
        const val PAYMENT_WINDOW_MS = 15 * 60 * 1000L
    }
}
