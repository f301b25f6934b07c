/*
 * Loads a list of pages twenty at a time for the Paging library and turns each page into a
 * LoadResult. Each load writes the page number and page size into the shared query map, runs
 * PagesLoader inside safeApiCall, and branches on the Resource it returns. A successful load is
 * copied, unchanged, into the fragment's pageItems list, which is reset on page 1. Each item is
 * then mapped to an AMSPageListValue holding its title, id and parent id. Failures and thrown
 * exceptions become LoadResult.Error, and a network failure on page 1 also shows the list view's
 * timeout state.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.exceptions.UnexpectedResourceException
import app.remote.AppRepository
import app.remote.PagesLoader
import app.screens.PageListFragment
import app.callbacks.safeApiCall
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class PageListPagingSource(private val repository: AppRepository,
                           private val apiUrl:String,
                           private val queryMap: HashMap<String, Any?>,
                            private val pageListener: PageListFragment
                           ) : PagingSource<Int, AMSPageListValue>() {
    // The refresh key is used for subsequent calls to PagingSource.Load after the initial load.
    override fun getRefreshKey(state: PagingState<Int, AMSPageListValue>): Int? {
        // Every refresh starts again at page 1 and ignores the scroll position in state, so load
        // also clears pageItems before refilling it.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPageListValue> {
        try {
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            // queryMap is the caller's map and is changed in place, so the caller sees these keys
            // after each load; the size of 20 must match the nextKey threshold below.
            queryMap["per_page"] =  20
            queryMap["page"] =  nextPageNumber
            when (val response = safeApiCall { PagesLoader(repository, apiUrl, queryMap)() }) {
                is Resource.Failure -> {
                    // Return the result for failure
                    if (response.isNetworkError) {
                        // Only a failed first page shows the timeout view; a failure on a later
                        // page only returns the error to the pager.
                        if (nextPageNumber == 1) {  pageListener!!.binding!!.amsPageListView.showTimeOut()  }
                        return LoadResult.Error(Exception("Please try again later"))
                    } else {
                        return LoadResult.Error(Exception("Please try again later"))
                    }
                }
                is Resource.Success -> {
                    val items = response.value
                    // Raw items are appended to the fragment in load order; a refresh (page 1)
                    // starts the list again.
                    if (nextPageNumber == 1) pageListener!!.pageItems.clear()
                    pageListener!!.pageItems.addAll(items!!)
                    val custampageItems = ArrayList<AMSPageListValue>()
                    for(item in items){
                        val value = AMSPageListValue()
                        value.setItemTitle(item.title?.rendered)
                        value.setItemId(item.id.toString())
                        value.setParentId(item.parent.toString())
                        custampageItems.add(value)
                    }
                    return LoadResult.Page(
                        data = custampageItems,
                        nextKey = if (!items.isNullOrEmpty() && items.size >= 20 ) {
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
            // The UnexpectedResourceException thrown for any other Resource type also ends up here
            // as an error result.
            return LoadResult.Error(e)
        }
    }
}
