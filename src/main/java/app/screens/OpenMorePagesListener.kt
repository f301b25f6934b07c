/*
 * Click handler for a dashboard item. It saves the item's value list as more-pages data through
 * ApiData, then opens MorePagesFragment from the home fragment with open_more_pages set and the
 * localised more-pages title.
 */
package app.screens

import android.os.Bundle
import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

class OpenMorePagesListener(
    private val dashboardFragment: HomeFragment,
    private val item : DashboardDataItem
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        // Requires item.value to hold an ArrayList of Value.
        val list = item.value as ArrayList<Value>
        ApiData.getInstance().storeMorePagesData(dashboardFragment.requireContext(), list)
        val morePagesFragment = MorePagesFragment().apply {
            arguments = Bundle().apply {
                putBoolean("open_more_pages", true)
                putString("postTitle", dashboardFragment.getString(R.string.txt_more_pages))
            }
        }
        dashboardFragment.showFragment(morePagesFragment)
    }
}
