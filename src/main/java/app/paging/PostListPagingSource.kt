/*
 * Loads posts twenty per page for the Paging library and converts each raw post into an
 * AMSPostListValue for a list screen. Every load writes page and per_page into the shared query
 * map, runs PostsQueryLambda on the IO dispatcher inside safeApiCall, and branches on the Resource
 * result. On success each post's HTML is reduced to plain text, and the post gets a date string,
 * an image URL, author, bookmark, tag and category data, and listing image settings from ApiData.
 * The constructor flags set which parts are shown. Failures and thrown exceptions become
 * LoadResult.Error, and a network failure on page 1 also calls the listener's loadNextPage.
 */
package app.paging

import android.text.Html
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.callbacks.BaseFragment
import app.exceptions.NetworkErrorException
import app.exceptions.UnexpectedResourceException
import app.remote.PostListRepository
import app.remote.PostsQueryLambda
import app.utils.AppConfig
import app.utils.AppUtils
import app.callbacks.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.galrerel.cherokee.index.citizen.co.za.interfaces.PostPagingListener
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class PostListPagingSource (private val repository: PostListRepository,
                            private val apiUrl:String,
                            private val queryMap: HashMap<String, Any?>,
                            listener: PostPagingListener,
                            private val showExcerpt: Boolean,
                            private val offlineMap: HashMap<String, Any?>,
                            private val showAuthor: Boolean,
                            private val showBookmark: Boolean,
                            private val bookmarkList: ArrayList<Long>
                          ) : PagingSource<Int, AMSPostListValue>() {
    /**
     * The cast runs at construction and throws ClassCastException unless the listener is also a
     * BaseFragment; the network branch casts it back to PostPagingListener.
     */
    private val listener = listener as BaseFragment<*, *, *>
    // The refresh key is used for subsequent calls to PagingSource.Load after the initial load.
    override fun getRefreshKey(state: PagingState<Int, AMSPostListValue>): Int? {
        // Invalidation always reloads from the first page, whatever position state holds.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPostListValue> {
        try {
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            // Read once per load from the ApiData singleton; only the value 1 turns the date on
            // for every item in this page.
            val showPublishDate = ApiData.getInstance().showPublishDateListing
            queryMap["per_page"] =  20
            queryMap["page"] =  nextPageNumber
            // The query map, including the page keys just written, is shared with the caller and
            // passed together with offlineMap to the lambda.
            when (val response = safeApiCall { withContext(Dispatchers.IO) { PostsQueryLambda(offlineMap,repository, apiUrl, queryMap)() } }) {
                is Resource.Failure -> {
                    if (response.isNetworkError) {
                       if (nextPageNumber == 1) {
                           // Return the result for failure
                           (listener as PostPagingListener).loadNextPage()
                           return LoadResult.Error(NetworkErrorException())
                       }
                        else{
                           return LoadResult.Error(Exception("Please try again later"))
                        }
                    } else {
                        return LoadResult.Error(Exception("Please try again later"))
                    }
                }
                is Resource.Success -> {
                    val items = response.value
                    val postList = ArrayList<AMSPostListValue>()
                    val list = ArrayList<AMSPostListValue>()
                    // An empty response skips mapping and gives an empty page with nextKey null.
                    if (items!!.isNotEmpty()) {
                        for (i in items.indices) {
                            val item = items[i]
                            val amsPostListValue = AMSPostListValue()
                            // FROM_HTML_MODE_COMPACT turns the rendered title into plain text; a
                            // null title becomes an empty string.
                            amsPostListValue.setItemTitle(
                                Html.fromHtml(
                                    item?.title?.rendered ?: "",
                                    Html.FROM_HTML_MODE_COMPACT
                                ).toString()
                            )
                            // The list gets a plain-text copy of the content, while the details
                            // page keeps the raw rendered HTML.
                            item?.content?.let { content ->
                                amsPostListValue.setContent(
                                    if (content.rendered.isNotEmpty()) Html.fromHtml(
                                        content.rendered ?: "",
                                        Html.FROM_HTML_MODE_COMPACT
                                    ).toString() else ""
                                )
                                amsPostListValue.setContentForDetailsPage(content.rendered)
                            }
                            amsPostListValue.setItemId(item?.id.toString())
                            // With excerpts on, an empty or null rendered excerpt clears both
                            // description and content, undoing the content set above; a missing
                            // excerpt object leaves both untouched.
                            if (showExcerpt) {
                                item?.excerpt?.let { excerpt ->
                                    if (excerpt.rendered == null || excerpt.rendered.isEmpty()) {
                                        amsPostListValue.setItemDesc("")
                                        amsPostListValue.setContent("")
                                    } else {
                                        amsPostListValue.setItemDesc(
                                            Html.fromHtml(
                                                excerpt.rendered,
                                                Html.FROM_HTML_MODE_COMPACT
                                            ).toString()
                                        )
                                    }
                                }
                            } else {
                                // With excerpts off, content is blanked as well, so only the
                                // details-page HTML keeps the body.
                                amsPostListValue.setItemDesc("")
                                amsPostListValue.setContent("")
                                amsPostListValue.setShowExcerpt(false)
                            }
                            // The pattern is rebuilt for each item from AppConfig's default data,
                            // or "F j, Y" when that is absent, and AppUtils.convertDateFormat
                            // converts it before item.date is formatted.
                            var format = AppConfig.defaultData?.date_format ?: "F j, Y"
                            format = AppUtils.convertDateFormat(format)
                            amsPostListValue.setDateString(AppUtils.formatDate(item?.date, format))
                            // Image choice: featuredImageSource if non-empty, else source_url if
                            // non-empty, else an empty string.
                            if (item?.featuredImageSource == null || item.featuredImageSource!!.isEmpty()) {
                                if (item?.source_url == null || item.source_url!!.isEmpty()) amsPostListValue.setItemImageUrl(
                                    ""
                                ) else amsPostListValue.setItemImageUrl(item.source_url)
                            } else amsPostListValue.setItemImageUrl(item.featuredImageSource)
                            // A null sticky value counts as not featured.
                            amsPostListValue.setFeatured(if (item?.sticky == null) false else item.sticky!!)
                            amsPostListValue.setShowDate(if (showPublishDate == 1) true else false)
                            amsPostListValue.setShowAuthor(showAuthor)
                            amsPostListValue.setShowAuthorImage(false)
                            amsPostListValue.setWebLink(item?.link)
                            amsPostListValue.setShowBookMark(showBookmark)
                            // The status is only set to true, so posts not in bookmarkList keep
                            // whatever default AMSPostListValue has.
                            if (bookmarkList.contains(item?.id)) {
                                amsPostListValue.setBookMarkStatus(true)
                            }
                            // Only the first embedded author's name is used.
                            if (item?._embedded?.author != null && item._embedded?.author!!.size > 0) {
                                amsPostListValue.setAuthorName(item._embedded?.author?.get(0)?.name)
                            }
                            // Every wp_term group is scanned for terms with taxonomy "post_tag";
                            // the tag list is set only when at least one tag was found.
                            val tagList = ArrayList<AMSFilterModel>()
                            var isTag = false
                            if (item._embedded!=null) {
                                if (item._embedded?.wp_term != null) {
                                    for (j in item._embedded?.wp_term!!.indices) {
                                        for (k in item._embedded?.wp_term!!.get(j).indices) {
                                            if (item._embedded?.wp_term!![j][k].taxonomy == "post_tag") {
                                                isTag = true
                                                val tagModel = AMSFilterModel()
                                                tagModel.setItemId("" + item._embedded?.wp_term!![j][k].id)
                                                tagModel.setItemName(item._embedded?.wp_term!![j][k].name)
                                                tagList.add(tagModel)
                                            }
                                        }
                                    }
                                    if (isTag) amsPostListValue.setTagsList(tagList)
                                }
                            }
                            // The first wp_term group is used as the category list, and each of
                            // its terms is added without checking its taxonomy.
                            if (item._embedded != null) {
                                if (item._embedded?.wp_term != null) {
                                    val cats = item._embedded?.wp_term!![0]
                                    if (cats != null) {
                                        val catList = ArrayList<AMSFilterModel>()
                                        for (i in cats.indices) {
                                            val amsCatModel = AMSFilterModel()
                                            amsCatModel.setItemName(cats[i].name)
                                            amsCatModel.setItemId(cats[i].id.toString())
                                            catList.add(amsCatModel)
                                        }
                                        amsPostListValue.setCategoriesList(catList)
                                    }
                                }
                            }
                            // Without post_settings none of the crop, shape or ratio values are
                            // set; with them, crop is on only for flag 1, and a missing shape or
                            // ratio falls back to "soft_corner" or "1:1".
                            if (ApiData.getInstance().defaultData?.theme?.app_settings?.post_settings!=null) {
                                val settings = ApiData.getInstance().defaultData?.theme?.app_settings?.post_settings!!
                                if (settings.showCenterCropImagesOnPostListingPage == 1)
                                    amsPostListValue.setCenterCrop(true)
                                else
                                    amsPostListValue.setCenterCrop(false)
                                amsPostListValue.setImageShape(if (settings.imageShapeOnPostListingPage==null) "soft_corner" else settings.imageShapeOnPostListingPage)
                                amsPostListValue.setImageRatio(if (settings.imageRatioOnPostListingPage==null) "1:1" else settings.imageRatioOnPostListingPage)
                            }
                            postList.add(amsPostListValue)
                        }
                    }
                    list.addAll(postList)

                    return LoadResult.Page(
                        data = list,
                        nextKey = if (!items.isNullOrEmpty() && items.size >= 20) {
                            nextPageNumber.plus(1)
                        } else {
                            null
                        },
                        prevKey = if (nextPageNumber == 1) null else nextPageNumber.minus(1)
                    )
                }
                else -> { throw UnexpectedResourceException() }
            }
        }catch (e: Exception){
            // The trace is printed before the exception, including UnexpectedResourceException
            // from the else branch, goes back to the pager as an error.
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }
}
