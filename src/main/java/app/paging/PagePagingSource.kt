/*
 * Loads custom pages 20 at a time through TaxonomyPageLoader, which is run inside safeApiCall with
 * queryMap and offlineMap. Each raw item is mapped to an AMSPageListValue holding a display title,
 * an id and a parent id. The raw items are also kept in the fragment's pages list, which is
 * cleared when page 1 loads and appended to afterwards, so it holds every raw result loaded since
 * the last refresh, in load order. Failures on the first page change the fragment's
 * amsPageListView directly. Every failure returns the same generic error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.callbacks.safeApiCall
import app.remote.TaxonomyRepository
import app.remote.TaxonomyPageLoader
import app.screens.CustomPageListFragment
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class PagePagingSource(
    private val dataRepository: TaxonomyRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any?>,
    private val pageListener: CustomPageListFragment,
    private val offlineMap: HashMap<String, Any?>
) : PagingSource<Int, AMSPageListValue>() {

    /**
     * A refresh always reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AMSPageListValue>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPageListValue> {
        return try {
            val pageIndex = params.key ?: 1
            queryMap["per_page"] = 20
            // These keys are written into the caller's map, so it keeps the last page requested
            // after the load.
            queryMap["page"] = pageIndex
            // The loader is run by invoking it, with the paging-aware queryMap and the offlineMap.
            val pagesResponse = safeApiCall {
                TaxonomyPageLoader(
                    dataRepository,
                    apiUrl,
                    queryMap,
                    offlineMap
                )()
            }
            when (pagesResponse) {
                is Resource.Success -> {
                    // Raw results are appended on every successful load before mapping; a refresh
                    // (page 1) starts the list again.
                    if (pageIndex == 1) pageListener.pages.clear()
                    // This runs before mapping, so the fragment keeps the raw items even though
                    // the returned page holds only the mapped values.
                    pageListener.pages.addAll(pagesResponse.value )

                    val pageData = ArrayList<AMSPageListValue>()
                    // An empty response gives an empty page, and its nextKey is null.
                    if ( pagesResponse.value.isNotEmpty()) {
                        for (i in pagesResponse.value.indices) {
                            val page = pagesResponse.value[i]
                            val amsPageListValue = AMSPageListValue()
                            // The rendered title is used when it is non-null and non-empty.
                            // Otherwise the item's name is used.
                            amsPageListValue.itemTitle = if (!page.title?.rendered.isNullOrEmpty()) {
                                page.title?.rendered
                            } else {
                                page.name
                            }
                            amsPageListValue.itemId = page.id.toString()
                            amsPageListValue.parentId = page.parent.toString()
                            pageData.add(amsPageListValue)
                        }
                    }

                    // Example: page 2 with 20 items gives prevKey 1 and nextKey 3. Fewer than 20
                    // items gives nextKey null.
                    LoadResult.Page(
                        data = pageData,
                        prevKey = if (pageIndex == 1) null else pageIndex - 1,
                        nextKey = if (pagesResponse.value.isNotEmpty() && pagesResponse.value.size >= 20) pageIndex + 1 else null
                    )
                }
                is Resource.Failure -> {
                    when {
                        pagesResponse.isNetworkError -> {
                            if (pageIndex == 1) {
                                // Only a network failure on the first page shows the timeout view.
                                // Later pages just return the error.
                                pageListener.binding.amsPageListView.showTimeOut()
                            }
                            LoadResult.Error(Exception("Please try again later"))
                        }
                        else -> {
                            if (pageIndex == 1) {
                                // For other failures on the first page, the progress bar is hidden
                                // and showTimeOut is called with false.
                                pageListener.binding.amsPageListView.hideProgressBar()
                                pageListener.binding.amsPageListView.showTimeOut(false)
                            }
                            LoadResult.Error(Exception("Please try again later"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the loader call or from mapping become an Error instead of escaping
            // load.
            LoadResult.Error(e)
        }
    }
}
