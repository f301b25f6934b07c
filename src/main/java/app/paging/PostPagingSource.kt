/*
 * Loads posts 20 per page through PostsLoader, which receives the token and both bookmark id
 * lists. Each PostsDataItem is turned into an AMSPostListValue for a post list. Title, content and
 * excerpt have their HTML stripped. Each value also gets a formatted date, an image url, the
 * author name, and tag and category lists. The showExcerpt, showAuthor and showBookmark flags come
 * from the constructor. The date flag and the image settings are read from the ApiData singleton
 * on every load. The paging keys follow the page number and the raw response size. A network
 * failure on the first page also calls the listener's onNetworkError.
 */
package app.paging

import android.text.Html
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.callbacks.safeApiCall
import app.remote.BookmarkRepository
import app.remote.PostsLoader
import app.screens.BookmarksFragment
import app.utils.AppConfig
import app.utils.AppUtils
import app.exceptions.NetworkErrorException
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsDataItem

class PostPagingSource(
    val repository: BookmarkRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any?>,
    private val listener: BookmarksFragment,
    private val showExcerpt: Boolean,
    private val showAuthor: Boolean,
    private val showBookmark: Boolean,
    private val bookmarkList: ArrayList<Long>,
    private val bookmarkOfflineList: ArrayList<Long>,
    private val token: String
) : PagingSource<Int, AMSPostListValue>() {

    /**
     * A refresh always restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AMSPostListValue>): Int? = 1
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPostListValue> {
        return try {
            val pageIndex = params.key ?: 1
            // Read once per load. The date is shown only when this equals 1.
            val showDate = ApiData.getInstance().showPublishDateListing
            val showAuthor = showAuthor
            // These keys are written into the caller's map, so every load changes it in place.
            queryMap["per_page"] = 20
            queryMap["page"] = pageIndex
            val postResponse = safeApiCall {
                PostsLoader(
                    repository,
                    apiUrl,
                    token,
                    queryMap,
                    bookmarkList,
                    bookmarkOfflineList
                )()
            }
            when (postResponse) {
                is Resource.Success -> {
                    val postsList = ArrayList<AMSPostListValue>()
                    val resList = ArrayList<AMSPostListValue>()

                    if (postResponse.value.isNotEmpty()) {
                        for (i in 0 until postResponse.value.size) {
                            val post: PostsDataItem = postResponse.value[i]
                            val ams = AMSPostListValue()
                            val title = post.title?.rendered ?: ""
                            // A null title becomes an empty string. fromHtml then strips markup in
                            // compact mode.
                            ams.itemTitle = Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT).toString()
                            // desc is null only when content is null, and then ams.content is left
                            // as it was. Rendered content that is empty gives "".
                            val desc: String? = post.content?.let { con ->
                                if (con.rendered.isNotEmpty()) {
                                    Html.fromHtml(con.rendered, Html.FROM_HTML_MODE_COMPACT).toString()
                                } else ""
                            }
                            desc?.let { ams.content = it }
                            ams.itemId = post.id.toString()
                            // If the excerpt is non-empty, it becomes itemDesc. If the excerpt
                            // object exists but is empty, both itemDesc and content are cleared.
                            // If the excerpt is null, both are left untouched. When showExcerpt is
                            // false, content is cleared as well, which drops the text set above.
                            if (showExcerpt) {
                                if (post.excerpt != null) {
                                    if (post.excerpt!!.rendered != null && post.excerpt!!.rendered.isNotEmpty()) {
                                        val fHtml = Html.fromHtml(post.excerpt!!.rendered, Html.FROM_HTML_MODE_COMPACT).toString()
                                        ams.itemDesc = fHtml
                                    } else {
                                        ams.itemDesc = ""
                                        ams.content = ""
                                    }
                                }
                            } else {
                                ams.itemDesc = ""
                                ams.content = ""
                            }
                            // The site's date_format is used when present. Otherwise the fallback
                            // pattern is used. Either way it goes through convertDateFormat before
                            // post.date is formatted.
                            ams.dateString = AppUtils.formatDate(
                                post.date, AppUtils.convertDateFormat(
                                    AppConfig.defaultData?.date_format
                                        ?: "F j, Y"
                                )
                            )
                            // Image priority is featuredImageSource, then source_url, then an
                            // empty string. A null or empty value falls through to the next
                            // option.
                            if (post.featuredImageSource != null && post.featuredImageSource!!.isNotEmpty()) {
                                ams.itemImageUrl = post.featuredImageSource
                            } else if (post.source_url != null && post.source_url!!.isNotEmpty()) {
                                ams.itemImageUrl = post.source_url
                            } else {
                                ams.itemImageUrl = ""
                            }
                            // A null sticky value counts as not featured.
                            ams.isFeatured = post.sticky ?: false
                            ams.showDate = showDate == 1
                            ams.showAuthor = showAuthor
                            // For every item, showAuthorImage is set to false and bookMarkStatus
                            // to true, whatever the bookmark lists hold.
                            ams.showAuthorImage = false
                            ams.webLink = post.link
                            ams.showBookMark = showBookmark
                            ams.bookMarkStatus = true
                            // Only the first embedded author is used. An empty author list leaves
                            // authorName unset.
                            post._embedded?.author?.let {
                                if (it.isNotEmpty()) ams.authorName = it[0].name
                            }
                            val postTag = ArrayList<AMSFilterModel>()
                            var hasTags = false
                            // wp_term holds groups of terms. Every term in any group whose
                            // taxonomy is "post_tag" becomes a tag, and the inner iterator and
                            // wpTerm names shadow the outer ones.
                            post._embedded?.wp_term?.apply {
                                val iterator = iterator()
                                while (iterator.hasNext()) {
                                    val wpTerm = iterator.next()
                                    if (wpTerm.isNotEmpty()) {
                                        val iterator = wpTerm.iterator()
                                        while (iterator.hasNext()) {
                                            val wpTerm = iterator.next()
                                            if (wpTerm.taxonomy.equals("post_tag")) {
                                                // This ams shadows the post value. It is a separate
                                                // AMSFilterModel for the tag, not the item being
                                                // built.
                                                val ams = AMSFilterModel()
                                                ams.itemId = wpTerm.id.toString()
                                                ams.itemName = wpTerm.name
                                                postTag.add(ams)
                                                hasTags = true
                                            }
                                        }
                                    }
                                }
                                // tagsList is set only when at least one tag was found. Otherwise
                                // it keeps its default.
                                if (hasTags) ams.tagsList = postTag
                            }
                            // Categories are taken from the first term group
                            post._embedded?.wp_term?.get(0)?.let { wpTerm ->
                                val iterator = wpTerm.iterator()
                                // Every term in the first group is taken as a category, with no
                                // check on its taxonomy.
                                val catList = ArrayList<AMSFilterModel>()
                                while (iterator.hasNext()) {
                                    val category = iterator.next()
                                    // This ams is again a new filter model that shadows the post
                                    // value.
                                    val ams = AMSFilterModel()
                                    ams.itemName = category.name
                                    ams.itemId = category.id.toString()
                                    catList.add(ams)
                                }
                                ams.categoriesList = catList
                            }
                            // If ApiData has no post settings at any level of this chain,
                            // isCenterCrop, imageShape and imageRatio keep their defaults.
                            ApiData.getInstance().defaultData?.theme?.app_settings?.post_settings?.let { postSettings ->
                                val centerCropImage = postSettings.showCenterCropImagesOnPostListingPage
                                // Center crop is on only when the setting is exactly 1.
                                ams.isCenterCrop = centerCropImage == 1
                                val imageShape = postSettings.imageShapeOnPostListingPage
                                    ?: "soft_corner"
                                ams.imageShape = imageShape
                                val imageRatio = postSettings.imageRatioOnPostListingPage
                                    ?: "1:1"
                                ams.imageRatio = imageRatio
                            }
                            resList.add(ams)
                        }
                    }
                    postsList.addAll(resList)
                    // nextKey uses the raw response size. Example: 20 posts on page 4 gives
                    // nextKey 5, while 7 posts gives null.
                    LoadResult.Page(
                        data = postsList,
                        prevKey = if (pageIndex == 1) null else pageIndex - 1,
                        nextKey = if (postResponse.value.isNotEmpty() && postResponse.value.size >= 20) pageIndex + 1 else null
                    )
                }
                is Resource.Failure -> {
                    when {
                        postResponse.isNetworkError -> {
                            if (pageIndex == 1) {
                                // Only a network failure on the first page notifies the fragment
                                // and uses NetworkErrorException. Later pages get the generic
                                // message.
                                listener.onNetworkError()
                                LoadResult.Error(NetworkErrorException(0))
                            } else {
                                LoadResult.Error(Exception("Please try again later"))
                            }
                        }
                        else -> LoadResult.Error(Exception("Please try again later"))
                    }
                }
                else -> LoadResult.Error(Exception("Please try again later"))
            }
        } catch (e: Exception) {
            // The stack trace is printed, and the exception is then handed to Paging as the load
            // error.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

}
