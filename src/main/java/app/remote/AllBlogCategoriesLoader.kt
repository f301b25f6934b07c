/*
 * Fetches every blog category, from the network when connected and from the local database when
 * not. When online it calls the API with the repository's headers and returns that response. If
 * AppConfig.useDatabase is set, it also writes each item to the cache as an AllBlogCategoryEntity.
 * When offline it rebuilds BlogCategoriesItem objects from those cached rows.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.AllBlogCategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.blogCategories.BlogCategories
import com.galrerel.cherokee.index.citizen.co.za.network.models.blogCategories.BlogCategoriesItem

data class AllBlogCategoriesLoader(val repository: CustomPageRepository,val query:String){
    suspend operator fun invoke(): BlogCategories {
        return if (repository.networkManager.isConnectedToInternet()) {
            val headers = repository.getHeaders()
            // A null API result becomes an empty BlogCategories, so the cache step below then
            // inserts an empty list.
            val response = repository.apiInterface.getAllBlogCategories(query,headers) ?: BlogCategories()
            if (AppConfig.useDatabase) {
                val data = ArrayList<AllBlogCategoryEntity>()
                response.forEach {
                    // The numeric term_id is stored as a string, and a missing link is stored as
                    // an empty string.
                    data.add(
                        AllBlogCategoryEntity(
                            it.term_id.toString(),
                            it.name,
                            it.parent,
                            it.link ?: "",
                            it.taxonomy,
                            it.slug,
                            it.children
                        )
                    )
                }
                repository.database?.commonDao()?.insertAllBlogCategories(data)
            }
            response
        } else {
            if (AppConfig.useDatabase) {
                val data = repository.database?.commonDao()?.getAllBlogCategories()
                // A null database, a null DAO result or an empty cache all give an empty
                // BlogCategories rather than null.
                if (data.isNullOrEmpty()) return BlogCategories()
                val pages = BlogCategories()
                val list = ArrayList<BlogCategoriesItem>()
                data.forEach {
                    // Only children, name, parent, slug, taxonomy and term_id come back from the
                    // cache. The second argument is 0 and every other field is null. term_id is
                    // parsed back from its stored string with toInt.
                    list.add(
                        BlogCategoriesItem(
                            it.children,
                            0,
                            null,
                            null,
                            null,
                            it.name,
                            it.parent,
                            it.slug,
                            it.taxonomy,
                            null,
                            it.term_id.toInt(),
                            null
                        )
                    )
                }
                pages.addAll(list)
                pages
            } else BlogCategories()
        }
    }
}
