/*
 * Holds the page list's paged data. Assigning params builds a new cached Pager, and viewModelState
 * and dataFlow both return that same flow. url and listener should be set before paging starts,
 * and params must be assigned once before either getter is read.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.paging.PageListPagingSource
import app.remote.AppRepository
import app.screens.PageListFragment
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesDataItem
import kotlinx.coroutines.flow.Flow

/** View model of the page list. */
class PageListViewModel(val repository: AppRepository) : ViewModel() {
    var listener: PageListFragment? = null
    var url = ""
    val liveData = MutableLiveData<List<PagesDataItem>>()

    /** The pages of [url] with these query values, 20 a page; one load serves every collector. */
    lateinit var pageFlow: Flow<PagingData<AMSPageListValue>>
    /**
     * The initial empty map does not run the setter, so pageFlow stays uninitialized and throws on
     * read until params is first assigned.
     */
    var params: HashMap<String, String> = hashMapOf()
        set(value) {
            field = value
            pageFlow = Pager(PagingConfig(20)) {
                // url and listener are read whenever Paging creates a source, not at assignment;
                // listener!! throws if it is still null then, and the query values are copied into
                // a new HashMap.
                PageListPagingSource(repository, url, HashMap<String, Any?>(value), listener!!)
            }.flow.cachedIn(viewModelScope)
        }
    val viewModelState get() = pageFlow
    val dataFlow get() = pageFlow
}
