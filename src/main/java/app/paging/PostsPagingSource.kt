/*
 * Loads raw PostsDataItem objects twenty per page for the Paging library, with no mapping. Each
 * load writes page and per_page into the caller's query map, calls RemotePostsLambda through
 * safeApiCall, and wraps the list in a LoadResult.Page. Failures and thrown exceptions become
 * LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.exceptions.NetworkErrorException
import app.exceptions.UnexpectedResourceException
import app.remote.PostListRepository
import app.remote.RemotePostsLambda
import app.callbacks.safeApiCall
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsDataItem

class PostsPagingSource(private val repository: PostListRepository,
private val apiUrl:String,
private val queryMap: HashMap<String, Any>
) : PagingSource<Int, PostsDataItem>() {
    // The refresh key is used for subsequent calls to PagingSource.Load after the initial load.
    override fun getRefreshKey(state: PagingState<Int, PostsDataItem>): Int? {
        // Every refresh restarts at page 1, whatever position state holds.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostsDataItem> {
        try {
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            // The caller's map is changed in place, so it keeps these keys after each load.
            queryMap["per_page"] =  20
            queryMap["page"] =  nextPageNumber
            when (val response = safeApiCall { RemotePostsLambda(repository, apiUrl, queryMap)() }) {
                is Resource.Failure -> {
                    // Return the result for failure
                    if (response.isNetworkError) {
                        // Only a network failure on the first page is reported as
                        // NetworkErrorException, which lets callers tell "no connection at start"
                        // apart from the generic message used everywhere else.
                        if (nextPageNumber == 1) {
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
                    val list = ArrayList<PostsDataItem>()
                    // Items are copied unchanged into a new list.
                    list.addAll(items!!)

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
            // This also catches the UnexpectedResourceException thrown for an unknown Resource
            // type.
            return LoadResult.Error(e)
        }
    }
}
