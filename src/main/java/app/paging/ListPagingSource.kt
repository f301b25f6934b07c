/*
 * Loads orders one page at a time for Paging 3 by running OrdersCall inside safeApiCall. Before
 * each call it writes the page size of 20 and the page number into the shared queryMap, so the
 * caller's map is changed in place. A successful result is wrapped as a Page with neighbouring
 * keys. A failure becomes a LoadResult.Error. Both outcomes tell the listener whether to show its
 * empty state.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.callbacks.safeApiCall
import app.remote.ApiHolder
import app.remote.OrdersCall
import app.screens.AboutFragment
import app.exceptions.NetworkErrorException
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class ListPagingSource(
    private val repository: ApiHolder,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any?>,

    private val token: String,
    private val listener: AboutFragment
) : PagingSource<Int, Any>() {

    /**
     * A refresh always starts again from page 1, whatever the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = 1
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // The first load has no key, so it is treated as page 1.
            val pageIndex = params.key ?: 1
            queryMap["per_page"] = 20
            queryMap["page"] = pageIndex

            val ordersListApiResponse = safeApiCall {
                OrdersCall(repository, apiUrl, token, queryMap).call()
            }

            when (ordersListApiResponse) {
                is Resource.Success -> {
                    // This is reported for every successful page, so a later page that comes back
                    // empty also reports true.
                    listener.setEmptyState(ordersListApiResponse.value.isEmpty())
                    val ordersList = ArrayList<Any>()
                    ordersList.addAll(ordersListApiResponse.value)
                    // Example: page 3 with 20 items gives prevKey 2 and nextKey 4. Page 3 with 13
                    // items gives nextKey null, which ends paging.
                    LoadResult.Page(
                        data = ordersList,
                        prevKey = if (pageIndex == 1) null else pageIndex - 1,
                        nextKey = if (ordersListApiResponse.value.isNotEmpty() && ordersListApiResponse.value.size >= 20) pageIndex + 1 else null
                    )
                }
                is Resource.Failure -> {
                    listener.setEmptyState(true)
                    when {
                        ordersListApiResponse.isNetworkError -> {
                            if (pageIndex == 1) {
                                // Only a network failure on the first page gets
                                // NetworkErrorException. Later pages get a generic message.
                                LoadResult.Error(NetworkErrorException(0))
                            } else {
                                LoadResult.Error(Exception("Please try again later"))
                            }
                        }
                        else ->  LoadResult.Error(Exception("Please try again later"))
                    }
                }
            }
        }catch (e: Exception) {
            // Any exception thrown while building the request or mapping the result also becomes
            // an Error result.
            return LoadResult.Error(e)
        }
    }
}
