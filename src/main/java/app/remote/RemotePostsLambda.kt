/*
 * Fetches one page of posts from the given endpoint, using the repository's headers and the query
 * parameters, and parses the JSON into PostsData without reading or writing the local database.
 */
package app.remote

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsData

class RemotePostsLambda(
    private val repository: PostListRepository,
    private val endpoint: String,
    private val queryParams: Map<String, Any?>
) {
    suspend operator fun invoke(): PostsData {

        val obj = repository.getHeaders()

        val json = repository.apiInterface.getAllBlogsResponse(endpoint, obj, queryParams)

        return Gson().fromJson(json, object : TypeToken<PostsData>() {}.type)
    }
}
