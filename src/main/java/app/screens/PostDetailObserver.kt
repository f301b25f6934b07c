/*
 * Renders the result of a post detail request into the detail fragment. A successful result with a
 * post builds a three-item page (heading, image, then web content), hands it to the page view and
 * may ask the fragment for related posts. A missing post or a network failure shows the page
 * view's timeout state, and every non-null result hides the loading indicator first.
 */
package app.screens

import android.text.Html
import android.view.View
import com.obvomex.baselibrary.custompages.AMSCustomPageAdapter
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.PostDetailResponseItem
import app.utils.AppUtils
import app.utils.AppConfig

internal class PostDetailObserver(private val postDetailFragment: PostDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null result is ignored entirely, leaving the loading indicator as it was.
        val resource = value as Resource<*>?
        if (resource != null) {
            val fragment = postDetailFragment
            fragment.hideLoading()
            when (resource) {
                is Resource.Success -> {
                    (fragment.binding as FragmentDetailsBinding).ivTimeout.visibility = View.GONE
                    val postData = resource.value as PostDetailResponseItem?
                    if (postData != null) {
                        // The link is stored even when empty, so a post without one replaces any
                        // earlier link with an empty string.
                        fragment.link = postData.link.orEmpty()
                        val adapter = AMSCustomPageAdapter()
                        val position = 0
                        val amsCustomPagesValue = AMSCustomPagesValue()
                        amsCustomPagesValue.itemType = AMSCustomPagesValue.CustomPagesType.POST_HEADING
                        amsCustomPagesValue.textValue =
                            Html.fromHtml(postData.title?.rendered.orEmpty(), Html.FROM_HTML_MODE_COMPACT).toString()
                        adapter.addCustomView(position, amsCustomPagesValue)
                        val amsCustomPagesImageValue = AMSCustomPagesValue()
                        amsCustomPagesImageValue.itemType = AMSCustomPagesValue.CustomPagesType.IMAGE
                        amsCustomPagesImageValue.imageLink = postData.featuredImageSource
                        // Without post settings the image keeps the values a new
                        // AMSCustomPagesValue starts with. With them, missing fields fall back to
                        // "soft_corner" and "2:1".
                        fragment.defaultData.theme?.app_settings?.post_settings?.let { postSettings ->
                            amsCustomPagesImageValue.imageShape = postSettings.imageShapeOnPostDetailPage ?: "soft_corner"
                            amsCustomPagesImageValue.aspectRatio = postSettings.imageRatioOnPostDetailPage ?: "2:1"
                            // Center crop is on only when the setting converts to 1, and null or
                            // any other number turns it off.
                            amsCustomPagesImageValue.isCenterCrop = postSettings.showCenterCropImagesOnPostDetailPage?.toInt() == 1
                        }
                        adapter.addCustomView(1, amsCustomPagesImageValue)
                        val amsCustomPagesWebValue = AMSCustomPagesValue()
                        amsCustomPagesWebValue.itemType = AMSCustomPagesValue.CustomPagesType.WEBVIEW
                        amsCustomPagesWebValue.slug = postData.title?.rendered.orEmpty()
                        // The configured date format, or "F j, Y" when none is set, is converted
                        // before the post date is formatted.
                        amsCustomPagesWebValue.date = AppUtils.formatDate(postData.date, AppUtils.convertDateFormat(AppConfig.defaultData?.date_format ?: "F j, Y"))
                        amsCustomPagesWebValue.image = postData.featuredImageSource
                        // Unlike the heading, the content is passed as raw rendered HTML for the
                        // web view item.
                        amsCustomPagesWebValue.textValue = postData.content?.rendered.orEmpty()
                        adapter.addCustomView(2, amsCustomPagesWebValue)
                        val binding = fragment.binding as FragmentDetailsBinding
                        binding.amsPageView.setViewAdapter(adapter)
                        binding.amsPageView.createPageView(true)
                        fragment.defaultData.theme?.app_settings?.post_settings?.let { postSettings ->
                            if (postSettings.show_related_posts?.let { it.toInt() == 1 } == true) {
                                // Related posts are requested only when show_related_posts
                                // converts to 1, and a missing publish-date setting is passed as
                                // 0.
                                fragment.showRelatedPosts(postData, postSettings.show_publish_date_for_listing?.toInt() ?: 0)
                            }
                        }
                    } else {
                        (fragment.binding as FragmentDetailsBinding).amsPageView.showTimeOut(false)
                    }
                }
                is Resource.Failure -> {
                    // Only network failures show the timeout, while other failures leave the page
                    // as it is, with loading already hidden.
                    if (resource.isNetworkError) {
                        (fragment.binding as FragmentDetailsBinding).amsPageView.showTimeOut(false)
                    }
                }
                else -> {}
            }
        }
    }
}
