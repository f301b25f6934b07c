/*
 * Loads blog categories for a query as a CustomPageList. It calls the API when the repository's
 * network manager reports a connection, and otherwise reads cached BlogCategoryEntity rows. When
 * AppConfig.useDatabase is set, online results are written to the database before they are
 * returned.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.BlogCategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.pages.CustomPageList
import com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.pages.CustomPageListItem

data class BlogCategoriesLoader(val repository: TaxonomyRepository,val query:String) {
    suspend operator fun invoke(): CustomPageList {
        // Comparing with true makes a null network manager count as no connection, so the offline
        // branch runs.
        return if (repository.networkManager?.isConnectedToInternet() == true) {
            val headers = repository.getHeaders()
            // A null API result becomes an empty CustomPageList.
            val response = repository.apiInterface.getBlogCategories(query,headers) ?: CustomPageList()
            if (AppConfig.useDatabase) {
                val data = ArrayList<BlogCategoryEntity>()
                response.forEach {
                    data.add(
                        BlogCategoryEntity(
                            it.term_id.toString(),
                            it.name,
                            it.parent,
                            it.link?:"",
                            it.taxonomy,
                            it.slug
                        )
                    )
                }
                // This only runs when both the database and its DAO are present; otherwise the
                // response is returned without caching.
                repository.database?.commonDao()?.insertBlogCategories(data)
            }
            response
        } else {
            if (AppConfig.useDatabase) {
                val data = repository.database?.commonDao()?.getBlogCategories()
                // With no database, a null result or no cached rows, the caller gets an empty
                // list.
                if (data.isNullOrEmpty()) return CustomPageList()
                val pages = CustomPageList()
                val list = ArrayList<CustomPageListItem>()
                data.forEach {
                    // The cached term_id string is parsed twice, into the Int argument and into
                    // the Long argument. link is passed exactly as stored, which is an empty
                    // string when the API left it out.
                    list.add(
                        CustomPageListItem(
                            null,
                            null,
                            0,
                            null,
                            it.term_id.toInt(),
                            it.term_id.toLong(),
                            it.link,
                            null,
                            it.name,
                            it.parent,
                            it.slug,
                            it.taxonomy
                        )
                    )
                }
                pages.addAll(list)
                pages
            } else CustomPageList()
        }
    }
}
