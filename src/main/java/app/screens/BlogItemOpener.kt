/*
 * Routes a tapped blog post from the home screen to one of two fragments, chosen by a flag that
 * ApiData reads from the home fragment's default data. Both paths put the post id and rendered
 * title into a Bundle and pass the fragment to the owner's showFragment.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

/**
 * Opens a selected blog post either in a web view or in the post detail screen.
 */
class BlogItemOpener(private val owner: HomeFragment) : Function1<Value, Unit> {

    override fun invoke(selectedPost: Value) {
        if (ApiData.instance.isBlogWebviewEnabled(owner.defaultData)) {
            val fragment: Fragment = WebViewFragment()
            val bundle = Bundle()
            // Only the web view path receives the post link, under the key "url".
            bundle.putString("url", selectedPost.link)
            bundle.putString("postId", selectedPost.id.toString())
            bundle.putString("postTitle", selectedPost.title.rendered)
            fragment.arguments = bundle
            owner.showFragment(fragment)
        } else {
            val fragment: Fragment = PostDetailFragment()
            val bundle = Bundle()
            bundle.putString("postId", selectedPost.id.toString())
            bundle.putString("postTitle", selectedPost.title.rendered)
            // Only the detail screen receives these two flags, and both are always true here.
            bundle.putBoolean("fromPost", true)
            bundle.putBoolean("from_home_screen", true)
            fragment.arguments = bundle
            owner.showFragment(fragment)
        }
    }
}
