/*
 * Forwards a coupon click to the adapter's selection callback with that coupon, passing true for
 * kind 1 and false for every other kind.
 */
package app.ui.list

import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CouponModelElement

class CouponClickListener(
    val adapter: CouponAdapter,
    val element: CouponModelElement,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> adapter.selectionCallback.invoke(element, false)
            1 -> adapter.selectionCallback.invoke(element, true)
            else -> adapter.selectionCallback.invoke(element, false)
        }
    }
}
