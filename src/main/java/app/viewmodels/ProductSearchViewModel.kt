package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ProductRepository
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** View model of the product search. */
class ProductSearchViewModel(val repository: ProductRepository) : ViewModel() {
    /** The products matching the last text searched. */
    val results = MutableLiveData<Resource<List<Value>>>()
    private var searching: Job? = null

    /** Searches the products at [url] for [text] (the first 20); a newer search replaces an older one. */
    fun search(url: String, text: String) {
        searching?.cancel()
        searching = viewModelScope.launch {
            results.value = safeApiCall {
                repository.apiService.getNewProduct(url, repository.getHeaders(), hashMapOf("search" to text, "per_page" to 20)).orEmpty()
            }
        }
    }
}
