/*
 * Handles a page-detail result for PostDetailFragment. On a non-empty success it hides loading,
 * then either hands the first page's link to a WebViewFragment that replaces the detail fragment,
 * or builds a native page from a title row and an HTML content row. An empty success and a network
 * failure both show the timeout view. Any other failure only hides loading, and a null result does
 * nothing.
 */
package app.screens

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.custompages.AMSCustomPageAdapter
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.pageDetailResponse.PageDetailResponse
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class PageDetailHandler(
    val fragment: PostDetailFragment,
) : (Resource<PageDetailResponse>?) -> Unit
{
    // Called for each emitted result. A null value skips even hideLoading.
    override fun invoke(value: Resource<PageDetailResponse>?) {
        if (value != null) {
            fragment.apply {
                hideLoading()
                if (value is Resource.Success) {
                    binding.ivTimeout.visibility = View.GONE
                    value.value.let {
                        if (!it.isEmpty()) {
                            // The fragment's url is set from the first page, whichever display
                            // branch follows.
                            url = it[0].link
                            // If the web view setting is absent, the page is shown natively.
                            (defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool ?: 0).let { webView ->
                                if (webView.toInt() == 1) {
                                    // Only a setting equal to 1 after toInt opens the web view.
                                    // The detail fragment is removed and the web view is shown in
                                    // its place.
                                    run {
                                        val fragment_pages: Fragment = WebViewFragment()
                                        val b = Bundle()
                                        b.putString("url", it[0].link)
                                        fragment_pages.arguments = b
                                        (requireActivity() as HomeActivity).removeFragment(fragment)
                                        showFragment(fragment_pages)
                                    }
                                } else {
                                    val adapter = AMSCustomPageAdapter()
                                    val aMSCustomPagesValue_Title = AMSCustomPagesValue()

                                    aMSCustomPagesValue_Title.apply {
                                        itemType = AMSCustomPagesValue.CustomPagesType.TITLE
                                        // Html.fromHtml turns the rendered title into plain text
                                        // for the title row. A null title gives an empty string.
                                        textValue = Html.fromHtml(
                                            it[0].title?.rendered ?: "", Html.FROM_HTML_MODE_COMPACT
                                        ).toString()

                                    }
                                    // Positions 0 and 1 place the title above the content.
                                    adapter.addCustomView(0, aMSCustomPagesValue_Title)

                                    val amsCustomPagesValue_Webview = AMSCustomPagesValue()
                                    amsCustomPagesValue_Webview.apply {
                                        itemType = AMSCustomPagesValue.CustomPagesType.WEBVIEW
                                        date = ""
                                        if (!it.isEmpty()) {
                                            // The content row keeps the rendered HTML as it is and
                                            // uses the title as slug. Its date is left empty.
                                            slug = it[0].title?.rendered
                                            textValue = it[0].content?.rendered

                                        }
                                    }
                                    adapter.addCustomView(1, amsCustomPagesValue_Webview)


                                    defaultData.theme?.app_settings?.cms_settings?.apply {
                                        binding.amsPageView.updateSectionPadding(
                                            section_margin_left_on_pages_detail_page?.toDouble()?.toInt() ?: 16,
                                            section_margin_right_on_pages_detail_page?.toDouble()?.toInt() ?: 16,
                                            section_margin_top_on_pages_detail_page?.toDouble()?.toInt() ?: 0,
                                            section_margin_bottom_on_pages_detail_page?.toDouble()?.toInt() ?: 16

                                        )
                                    }
                                    binding.amsPageView.setViewAdapter(adapter)
                                    binding.amsPageView.createPageView(true)
                                }
                            }

                        } else {
                            // An empty page list shows the same timeout view as a network failure.
                            binding.amsPageView.showTimeOut(false)
                        }
                    }
                } else if (value is Resource.Failure && value.isNetworkError) {
                    binding.amsPageView.showTimeOut(false)
                }
            }
        }
    }
}
