/*
 * Shows a web page chosen by the fragment arguments, taking one source in a fixed order: a custom
 * web page fetched through the custom API, a direct url, or the details of a post or page. The
 * endpoint addresses come from the saved store configuration. Each branch observes the view
 * model's result first and then asks it to load, and the answer goes to CustomWebObserver or
 * PostDetailLambda.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.ContentRepository
import app.viewmodels.WebviewViewModel
import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCustomWebBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/**
 * A web page: "url" as given; else the link of post "postId" (or page "pageId"); or the custom web
 * page "custom_webview_id" of the custom API.
 */
class WebViewFragment : BaseFragment<WebviewViewModel, FragmentCustomWebBinding, ContentRepository>() {

    override fun getApp() = requireActivity().application

    override fun getViewModelClass() = WebviewViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentCustomWebBinding.inflate(inflater, container, false)

    override fun createRepository(): ViewModelFactory =
        ContentRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments an empty bundle is used, so every lookup below yields null and nothing
        // is loaded.
        val args = arguments ?: Bundle()
        val info = ApiData.getInstance().getDefaultData(requireContext()).api_version_info
        binding.progressBar.visibility = View.GONE
        // Posts are sent with postId/postTitle, pages with pageId/pageTitle.
        val id = args.getString("postId") ?: args.getString("pageId")
        binding.customWebview.contentDescription = args.getString("postTitle") ?: args.getString("pageTitle")
        val customId = args.getString("custom_webview_id")
        // The branch order sets precedence: custom_webview_id wins even when url or postId is also
        // given, and an empty url falls through to the post or page id.
        when {
            customId != null -> {
                viewModel.customWebview.observe(viewLifecycleOwner, CustomWebObserver(this))
                // The id becomes the last path segment of the endpoint, e.g. id 12 gives
                // "<endpoint>/12".
                viewModel.loadCustomWebview("${info?.api_ams_wc_get_custom_webview?.apiUrl}/$customId")
            }
            !args.getString("url").isNullOrEmpty() -> binding.customWebview.loadWebUrl(args.getString("url"))
            id != null -> {
                viewModel.postDetails.observe(viewLifecycleOwner) { PostDetailLambda(this)(it) }
                // The post endpoint is used only when the postId key is present, so a bundle
                // holding just pageId uses the page-details endpoint; a missing endpoint is sent
                // as "".
                val details = if (args.containsKey("postId")) info?.api_ams_wc_get_post_details else info?.api_ams_wc_get_page_details
                viewModel.loadPost(details?.apiUrl ?: "", id)
            }
        }
    }
}
