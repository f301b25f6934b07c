/*
 * Fetches the product categories from a url and publishes the outcome as a Resource in one
 * LiveData.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ProductCategoryRepository
import app.remote.CategoriesLoader
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch

/** View model of the product categories. */
class ProductCategoryViewModel(val repository: ProductCategoryRepository) : ViewModel() {
    val categories = MutableLiveData<Resource<*>>()

    fun fetchCategories(url: String) = viewModelScope.launch {
        // CategoriesLoader is invoked as a function; its result replaces the previous value when
        // the request ends.
        categories.value = safeApiCall { CategoriesLoader(repository, url)() }
    }
}
