/*
 * Handles a post-detail result for the web view screen. On success it loads the first post's link
 * into the custom web view; any other result is logged as an error.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCustomWebBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.PostDetailResponse
import io.sentry.android.core.SentryLogcatAdapter

internal class PostDetailLambda(private val fragment: WebViewFragment) :
    Function1<Resource<*>, Unit> {
    override fun invoke(p1: Resource<*>) {
        if (p1 is Resource.Success) {
            val postDetailResponse = p1.value as PostDetailResponse
            // An empty response, or a null or empty link, leaves the web view unchanged and logs
            // nothing.
            if (postDetailResponse.isNotEmpty()) {
                val urlData = postDetailResponse[0].link

                if (!urlData.isNullOrEmpty()) {

                    (fragment.binding as FragmentCustomWebBinding).customWebview.loadWebUrl(
                        urlData
                    )
                }

            }

        } else {
            SentryLogcatAdapter.e(WebViewFragment::class.java.name, "error on pot details")
        }
    }
}
