/*
 * Returns product categories for a URL. They come from the API when connected and from cached
 * CategoryEntity rows when not. Online results are written to the database first if the database
 * is enabled.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.CategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.productCategory.ProductCategoryResponse

data class CategoriesLoader(val repository: ProductCategoryRepository, val query: String) {
    suspend operator fun invoke(): List<ProductCategoryResponse> {
        return if (repository.networkManager?.isConnectedToInternet() == true) {
            val headers = repository.getHeaders()
            val response = repository.api.getAllCategories(url = query, headers = headers) ?: emptyList()
            if (AppConfig.useDatabase) {
                val data = ArrayList<CategoryEntity>()
                response.forEach {
                    // A missing term_id becomes 0, a missing name an empty string and missing
                    // children an empty list, so the entity never gets nulls for these fields.
                    data.add(CategoryEntity(it.term_id?:0, it.name?:"", it.parent, it.children?: ArrayList()))
                }
                repository.database?.commonDao()?.insertCategories(data)
            }
            response
        } else {
            if (AppConfig.useDatabase) {
                val data = repository.database?.commonDao()?.getAllCategories()
                // Only a null result returns early. An empty cache skips the loop below and gives
                // an empty ArrayList.
                if (data == null) return emptyList()
                val pages = ArrayList<ProductCategoryResponse>()
                data.forEach {
                    // Only term_id, name, parent and children survive the cache; the other nine
                    // arguments are null.
                    pages.add(ProductCategoryResponse(it.term_id, it.name, null, null, null, null, null, it.parent, null, null, null, it.children, null))
                }
                pages
            } else emptyList()
        }
    }
}
