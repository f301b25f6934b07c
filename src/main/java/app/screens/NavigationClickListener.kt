/*
 * Click handler that resets the home screen: when the owner fragment is attached to a
 * HomeActivity, it closes sub views, removes all sub-view fragments from the home container and
 * selects the first tab. A clickType of 0 also opens AboutFragment, and any other value stops
 * after the tab is selected.
 */
package app.screens

import android.view.View
import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class NavigationClickListener(private val owner: Fragment, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                // isAdded is checked first so requireActivity is not called on a detached
                // fragment, where it would throw.
                if (owner.isAdded && owner.requireActivity() is HomeActivity) {
                    (owner.requireActivity() as HomeActivity).apply {
                        closeSubViews()
                        // Exceptions from the container and tab calls are caught and printed, so a
                        // failure does not crash the click.
                        try {
                            mBinding.homeContainer.removeAllSubViewFragment(homeContainerId)
                            selectTab(0)
                            replaceFragment(AboutFragment(),true)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }

            else -> {
                if (owner.isAdded && owner.requireActivity() is HomeActivity) {
                    (owner.requireActivity() as HomeActivity).apply {
                        closeSubViews()
                        try {
                            mBinding.homeContainer.removeAllSubViewFragment(homeContainerId)
                            selectTab(0)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }

    }
}
