/*
 * Turns a tapped blog item into a navigation step from the home screen. The item opens either in a
 * web view by its link or in the native post detail screen by its id, and a setting read from the
 * home fragment's default data picks which.
 */
package app.screens

import android.os.Bundle
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

internal class BlogClickHandler(private val homeFragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any argument that is not a Value, null included, makes this cast throw.
        clickListener(value as Value)
    }

    private fun clickListener(item: Value) {
        if (ApiData.getInstance().isBlogWebviewEnabled(homeFragment.defaultData)) {
            val intent = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("url", item.link)
            // Ids go in as strings, so an id of 42 arrives as "42".
            bundle.putString("pageId", item.id.toString())
            bundle.putString("pageTitle", item.title.rendered)
            intent.arguments = bundle
            homeFragment.showFragment(intent)
        } else {
            val intent = PostDetailFragment()
            val bundle = Bundle()
            bundle.putString("postId", item.id.toString())
            bundle.putString("postTitle", item.title.rendered)
            bundle.putBoolean("fromPost", true)
            bundle.putBoolean("from_home_screen", true)
            intent.arguments = bundle
            homeFragment.showFragment(intent)
        }
    }
}
