/*
 * Sends a click to a target chosen by kind, casting target and payload to the types that kind
 * needs; a mismatched pair throws ClassCastException only when clicked.
 */
package app.ui.list

import android.view.View
import app.screens.BlogItemOpener
import app.screens.PageOpener
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse

class DispatchClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0 to 3 are matched explicitly; any other value does nothing.
        when (kind) {
            0 -> (target as BlogItemOpener).invoke(payload as Value)
            1 -> (target as PageOpener).invoke(payload as Value)
            // Kind 2 passes false and the adapter's isEnabled value as read at click time.
            2 -> (target as OrderPagingAdapter).onOrderCreated(payload as CreateOrderResponse, false, (target as OrderPagingAdapter).isEnabled)
            3 -> (target as TextCallbackHolder).callback.invoke(payload as String)
        }
    }
}
