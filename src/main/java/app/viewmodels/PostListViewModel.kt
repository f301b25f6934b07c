package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.PostListPagingSource
import app.remote.PostListRepository
import com.galrerel.cherokee.index.citizen.co.za.interfaces.PostPagingListener

/** View model of the post lists. */
class PostListViewModel(val repository: PostListRepository) : ViewModel() {
    /**
     * Posts of [url] with [query] (search, categories), 20 a page; offline, the cache is read by
     * [offlineMap] (rest_base, post_type, item_type, id).
     */
    fun posts(
        url: String, query: HashMap<String, Any?>, offlineMap: HashMap<String, Any?>,
        listener: PostPagingListener, bookmarks: ArrayList<Long>
    ) = Pager(PagingConfig(20)) {
        PostListPagingSource(repository, url, query, listener, true, offlineMap, true, true, bookmarks)
    }.flow.cachedIn(viewModelScope)
}
