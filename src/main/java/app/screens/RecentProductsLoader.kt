/*
 * When asked to refresh, reloads the home screen's recently viewed products into its adapter. The
 * section is shown only when it has items.
 */
package app.screens

import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

internal class RecentProductsLoader(
    private val owner: app.screens.HomeFragment,
) : Function1<Boolean?, Unit> {
    override fun invoke(refresh: Boolean?) {
        // A null argument throws NullPointerException, and false does nothing.
        if (refresh!!) {
            val adapter = owner.recentProductsAdapter
            // With no adapter yet, nothing is loaded or shown.
            if (adapter != null) {
                val items = ApiData.getInstance().getRecentlyViewedProducts(owner.requireContext())
                adapter.setItems(items)
                // Once the adapter exists the parent layout must be set. If it is null, this
                // throws with a lateinit-style message.
                val parent = owner.mRecentlyAddedProductLayoutParent
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property mRecentlyAddedProductLayoutParent has not been initialized"
                    )
                // An empty list hides the section with GONE, so it takes no space in the layout.
                if (items.isNotEmpty()) {
                    parent.visibility = View.VISIBLE
                } else {
                    parent.visibility = View.GONE
                }
            }
        }
    }
}
