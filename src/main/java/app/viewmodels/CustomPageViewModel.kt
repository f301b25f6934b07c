package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.callbacks.safeApiCall
import app.paging.PagePagingSource
import app.remote.TaxonomyRepository
import app.remote.CustomPageRepository
import app.remote.CustomPageLoader
import app.screens.CustomPageListFragment
import com.obvomex.baselibrary.custompages.AMSPageListValue
import kotlinx.coroutines.flow.Flow
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/** View model of the custom pages. */
class CustomPageViewModel(val repository: CustomPageRepository) : ViewModel() {
    val customPageList = MutableLiveData<Resource<Any?>>()

    /** The terms listed at [url]. */
    fun loadCustomPages(url: String) = viewModelScope.launch {
        customPageList.value = io { CustomPageLoader(repository, url)() }
    }

    /** The items at [url] page by page (20 a page) for [owner]'s list; offline from the cache [filters] name. */
    lateinit var pagingData: Flow<PagingData<AMSPageListValue>>

    fun pageItems(owner: CustomPageListFragment, url: String, filters: HashMap<String, Any?>) {
        val source = TaxonomyRepository(repository.apiInterface, repository.database, repository.networkManager)
        pagingData = Pager(PagingConfig(20)) { PagePagingSource(source, url, hashMapOf(), owner, filters) }.flow.cachedIn(viewModelScope)
    }

    /** Runs [call] off the main thread (it may read the local database). */
    private suspend fun <T> io(call: suspend () -> T) = withContext(Dispatchers.IO) { safeApiCall(call) }
}
