package app.ui.list

import android.view.View
import app.screens.BlogItemOpener
import app.screens.PageOpener
import com.obvomex.baselibrary.custompages.AMSCustomPageView
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue
import com.obvomex.baselibrary.custompost.AMSPostListAdapter
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.custompost.AMSProductListAdapter
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.posts.AMSFilterMainListAdapter
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.product.AMSProductDetailValue
import com.obvomex.baselibrary.product.AMSProductDetailsComposeView
import com.obvomex.baselibrary.sidemenu.AMSSideMenuSubRecyclerAdapter
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse

/**
 * Kind decides how target and payload are cast, so a mismatched pair throws ClassCastException
 * only when clicked.
 */
class DispatchClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0 to 8 are matched explicitly; any other value goes to the side-menu adapter
        // branch.
        when (kind) {
            0 -> (target as BlogItemOpener).invoke(payload as Value)
            1 -> (target as PageOpener).invoke(payload as Value)
            // Passes false together with the view model's current isEnabled value.
            2 -> (target as BillingViewModel).onOrderCreated(payload as CreateOrderResponse, false, (target as BillingViewModel).isEnabled)
            3 -> (target as TextCallbackHolder).callback.invoke(payload as String)
            4 -> AMSCustomPageView.b(target as AMSCustomPageView, payload as AMSCustomPagesValue, v)
            5 -> AMSPostListAdapter.a(target as AMSPostListAdapter, payload as AMSPostListValue, v)
            6 -> AMSProductListAdapter.c(target as AMSProductListAdapter, payload as AMSPostListValue, v)
            7 -> AMSFilterMainListAdapter.a(target as AMSFilterMainListAdapter, payload as AMSFilterModel, v)
            8 -> AMSProductDetailsComposeView.e(target as AMSProductDetailsComposeView, payload as AMSProductDetailValue, v)
            else -> AMSSideMenuSubRecyclerAdapter.b(target as AMSSideMenuSubRecyclerAdapter, payload as AMSSideMenuItem, v)
        }
    }
}
