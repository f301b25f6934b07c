/*
 * Loads one page of posts, from the network when connected and otherwise from the local database.
 * Offline, it reads page, per_page and search from pageParams and rest_base, id and item_type from
 * filterParams. It uses them to pick a plain, id-filtered or text-search query on the custom_post
 * or posts table, then rebuilds PostsDataItem objects from the rows. Online, it fetches the JSON
 * with the repository's headers and parses it into PostsData. If AppConfig.useDatabase is on, it
 * also writes each item to the matching table, together with a map of the item's numeric id
 * arrays. The offline search-with-id queries match against that stored map.
 */
package app.remote

import androidx.sqlite.db.SimpleSQLiteQuery
import app.utils.AppConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostListEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.Content as PostsContent
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.Excerpt as PostsExcerpt

/**
 * Holds only the request maps and collaborators, so calling invoke again re-runs the same request
 * with the same parameters.
 */
class PostsQueryLambda(
    private val filterParams: Map<String, Any?>,
    private val repository: PostListRepository,
    private val blogUrl: String,
    private val pageParams: Map<String, Any?>
) {
    /**
     * Returns the parsed network page when online, a page rebuilt from cached rows when offline
     * with the database enabled, and an empty PostsData when offline without it.
     */
    suspend operator fun invoke(): PostsData
    {
        // A missing key becomes the empty string; a present value that is not a String makes the
        // cast throw ClassCastException.
        val restBase = (filterParams["rest_base"] ?: "") as String
        val responseType  = (filterParams["post_type"] ?: "") as String
        val itemType  = (filterParams["item_type"] ?: "") as String
        val filterId  = (filterParams["id"] ?: "") as String
        // Only an explicit false takes the offline path: a null networkManager makes the
        // comparison false, so the code goes on to the network request.
        if (repository.networkManager?.isConnectedToInternet() == false)
        {
            if (AppConfig.useDatabase) {
                // A missing per_page or page turns into the text "null", so toInt throws
                // NumberFormatException; both keys must hold whole numbers.
                val perPage = pageParams["per_page"].toString().toInt()
                val pageNo = pageParams["page"].toString().toInt()
                val searchText = pageParams["search"]?.toString() ?: ""
                val postPageData = PostsData()

                val postPageDataItemList = arrayListOf<PostsDataItem>()
                // Pages count from 1, and page 0 is treated like page 1: page 3 with per_page 10
                // gives offset 20, so rows 21 to 30 are read.
                val offset = if (pageNo == 0) 0 else (pageNo-1) * perPage

                when (itemType) {
                    "custom_post_type" -> {

                        // This branch is taken only when filterId is empty; any non-empty id goes
                        // to the id-filtered queries below.
                        val postsList = if (filterId.isEmpty() && filterId.toIntOrNull() == null) {
                            if (searchText.isEmpty()) {
                                repository.database?.postListDao()?.getCustomPosts(
                                    restBase,
                                    perPage,
                                    offset
                                )
                            } else {
                                // The search text is bound as a parameter four times, once per
                                // searched column. perPage and offset are Ints, so they can be
                                // placed straight into the SQL text.
                                val rawQuery = SimpleSQLiteQuery(
                                    """
                                    SELECT * FROM custom_post 
                                    WHERE ((title LIKE '%' || ? || '%' OR excerpt LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%' ) AND rest_base = ?)
                                    LIMIT $perPage 
                                    OFFSET $offset
                                """.trimIndent(),
                                    arrayOf(searchText, searchText, searchText, searchText, restBase)
                                )
                                // A null database or DAO makes postsList null, which the check
                                // below turns into an empty page.
                                repository.database?.postListDao()?.getCustomSearchPosts(rawQuery)
                            }
                        } else {
                            if (searchText.isEmpty()) {
                                repository.database?.postListDao()
                                    ?.getCustomPostsId(restBase, filterId.toInt(), perPage, offset)
                            } else {
                                // The id must be a whole id in one of the stored taxonomyMap's id
                                // lists, on top of the search and rest_base conditions.
                                val rawQuery = SimpleSQLiteQuery(
                                    """
                                    SELECT * FROM custom_post 
                                    WHERE ((title LIKE '%' || ? || '%' OR excerpt LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%' ) AND rest_base = ? AND REPLACE(REPLACE(taxonomyMap, '[', ','), ']', ',') LIKE '%,' || ? || ',%')
                                    LIMIT $perPage 
                                    OFFSET $offset
                                """.trimIndent(),
                                    arrayOf(searchText, searchText, searchText, searchText, restBase, filterId)
                                )
                                repository.database?.postListDao()?.getCustomSearchPosts(rawQuery)
                            }
                        }

                        if (postsList != null) {
                            if (postsList.isNotEmpty()) {
                                for (post in postsList) {

                                    // Rebuilds the network model from a cached row: null content
                                    // or excerpt becomes unprotected empty text, and postId, which
                                    // is stored as a String, is parsed back with toLong and throws
                                    // if it is not numeric.
                                    val myContent = PostsContent(
                                        `protected` = post.content?.protected ?: false,
                                        rendered = post.content?.rendered ?: ""
                                    )
                                    val myExcerpt = PostsExcerpt(
                                        `protected` = post.excerpt?.protected ?: false,
                                        rendered = post.excerpt?.rendered ?: ""
                                    )
                                    val myTitle = Title(
                                        rendered = post.title
                                    )

                                    // A cached row with no author maps to 0.
                                    val postsDataItem = PostsDataItem(
                                        _embedded = post.embedded,
                                        content = myContent,
                                        date = post.date,
                                        excerpt = myExcerpt,
                                        featuredImageSource = post.featuredImage,
                                        format = post.format,
                                        id = post.postId.toLong(),
                                        link = post.link,
                                        modified = post.modified,
                                        slug = post.slug,
                                        status = post.status,
                                        sticky = post.sticky,
                                        title = myTitle,
                                        type = post.type,
                                        author = post.author ?: 0L
                                    )
                                    postPageDataItemList.add(postsDataItem)
                                }
                            }
                        }
                        // The page is filled once, after all rows are converted; with no rows it
                        // stays empty.
                        postPageData.addAll(postPageDataItemList)
                    }
                    else -> {
                        // Same query choice as for custom posts, but the posts table has no
                        // rest_base condition, so rest_base does not narrow plain posts.
                        val postsList = if (filterId.isEmpty() && filterId.toIntOrNull() == null) {
                            if (searchText.isEmpty()) {
                                repository.database?.postListDao()
                                    ?.getPosts(perPage, offset)
                            } else {
                                // Searches title, excerpt, slug and content for the text anywhere
                                // inside them, with the same parameter binding as the custom_post
                                // search.
                                val rawQuery = SimpleSQLiteQuery(
                                    """
                                        SELECT * FROM posts  
                                        WHERE ((title LIKE '%' || ? || '%' OR excerpt LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%' ))
                                        LIMIT $perPage 
                                        OFFSET $offset
                                    """.trimIndent(),
                                    arrayOf(searchText, searchText, searchText, searchText)
                                )
                                repository.database?.postListDao()?.getSearchPosts(rawQuery)
                            }
                        } else {
                            if (searchText.isEmpty()) {
                                repository.database?.postListDao()
                                    ?.getPostsId(filterId.toInt(), perPage, offset)
                            } else {
                                // Both brackets become commas so that each id is enclosed by
                                // commas. For example, a stored list [4,12] becomes ,4,12, and the
                                // pattern ,12, matches id 12 but not 1 or 123.
                                val rawQuery = SimpleSQLiteQuery(
                                    """
                                        SELECT * FROM posts  
                                        WHERE ((title LIKE '%' || ? || '%' OR excerpt LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%' ) AND REPLACE(REPLACE(taxonomyMap, '[', ','), ']', ',') LIKE '%,' || ? || ',%')
                                        LIMIT $perPage 
                                        OFFSET $offset
                                    """.trimIndent(),
                                    arrayOf(searchText, searchText, searchText, searchText, filterId)
                                )
                                repository.database?.postListDao()?.getSearchPosts(rawQuery)
                            }
                        }


                        if (postsList != null) {
                            if (postsList.isNotEmpty()) {
                                for (post in postsList) {
                                    val myContent = PostsContent(
                                        `protected` = post.content?.protected ?: false,
                                        rendered = post.content?.rendered ?: ""
                                    )
                                    val myExcerpt = PostsExcerpt(
                                        `protected` = post.excerpt?.protected ?: false,
                                        rendered = post.excerpt?.rendered ?: ""
                                    )
                                    val myTitle = Title(
                                        rendered = post.title
                                    )

                                    // For plain posts a missing author also becomes 0.
                                    val postsDataItem = PostsDataItem(
                                        _embedded = post.embedded,
                                        content = myContent,
                                        date = post.date,
                                        excerpt = myExcerpt,
                                        featuredImageSource = post.featuredImage,
                                        format = post.format,
                                        id = post.postId.toLong(),
                                        link = post.link,
                                        modified = post.modified,
                                        slug = post.slug,
                                        status = post.status,
                                        sticky = post.sticky,
                                        title = myTitle,
                                        type = post.type,
                                        author = post.author ?: 0
                                    )
                                    postPageDataItemList.add(postsDataItem)
                                }
                            }
                        }
                        postPageData.addAll(postPageDataItemList)
                    }
                }

                // Offline results are served only from the cache; nothing is written back on this
                // path.
                return postPageData
            }
            else {
                // With the database disabled, an offline request yields an empty page rather than
                // an error.
                return PostsData()
            }
        }
        // The headers come from the repository, and the same pageParams sent to the server are the
        // ones used for offline paging.
        val objReq =
            repository.getHeaders()
        val jsonElement = repository.apiInterface.getAllBlogsResponse(blogUrl, objReq, pageParams)
        // The anonymous TypeToken subclass keeps the generic type of PostsData for Gson.
        val posts1: PostsData = Gson().fromJson(
            jsonElement, object : TypeToken<PostsData>() {}.type
        )

        // Caching runs only after a successful fetch; if the request or the parse throws, nothing
        // is written.
        if (AppConfig.useDatabase) {
            val postsList = mutableListOf<PostListEntity>()
            val postsCustomList = mutableListOf<CustomPostEntity>()

            // Items are matched to the raw JSON by position, which holds because Gson parses array
            // elements in order.
            for (index in 0 until posts1.size) {
                val postsDataItem: PostsDataItem = posts1[index]

                // The database models use separate Content and Excerpt classes, so the network
                // values are copied across field by field, with null mapped to unprotected empty
                // text.
                val content = Content(
                    `protected` = postsDataItem.content?.protected ?: false,
                    rendered = postsDataItem.content?.rendered ?: ""
                )
                val excerpt = Excerpt(
                    `protected` = postsDataItem.excerpt?.protected ?: false,
                    rendered = postsDataItem.excerpt?.rendered ?: ""
                )

                val gson = Gson()
                // Starts empty for every item, so each entity gets only its own id arrays.
                val mapAny = hashMapOf<String, Any>()

                // If the response is not a JSON array, every item is stored with an empty
                // taxonomyMap, and the offline search-with-id queries will not match it.
                if (jsonElement is JsonArray) {
                    val jsonElementItem = jsonElement.asJsonArray[index]
                    val itemJsonElement: JsonElement = gson.toJsonTree(jsonElementItem)

                    val paramsHashMapTmp = hashMapOf<String, List<Int>>()

                    if (itemJsonElement.isJsonObject) {
                        val jsonObject = itemJsonElement.asJsonObject

                        // A numeric array holds only number primitives. An empty array passes this
                        // test, so the size check below is needed to skip it.
                        fun JsonElement.isJsonArrayOfNumbers(): Boolean {
                            return this.isJsonArray && this.asJsonArray.all { !it.isJsonNull && it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
                        }

                        // Iterate through the JsonObject entries
                        for ((key, value) in jsonObject.entrySet()) {
                            // Check if the value is a JsonArray of Numbers
                            if (value.isJsonArrayOfNumbers() && value.asJsonArray.size() != 0) {
                                // For example, an item with "categories":[4,7], "tags":[] and
                                // "title":{...} adds only categories to the map: tags is empty and
                                // title is not an array.
                                val intList = mutableListOf<Int>()
                                for (item in value.asJsonArray) {
                                    if (item.isJsonPrimitive && item.asJsonPrimitive.isNumber) {
                                        // asInt converts each number to an Int; a fractional value
                                        // such as 2.5 is stored as 2.
                                        intList.add(item.asInt)
                                    }
                                }
                                paramsHashMapTmp[key] = intList
                            }
                        }
                    }
                    mapAny.putAll(paramsHashMapTmp)
                }

                // The same itemType that chose the offline table chooses the table written here,
                // so reads and writes stay on one table.
                when (itemType) {
                    "custom_post_type" -> {
                        // Custom posts also record rest_base and post_type, and rest_base is what
                        // the offline custom_post queries filter on. A null id is stored as "0".
                        val postsEntity = CustomPostEntity(
                            /* postId= */ postsDataItem.id?.toString() ?: "0",
                            /* author= */ postsDataItem.author,
                            /* content= */ content,
                            /* date= */ postsDataItem.date ?: "",
                            /* excerpt= */ excerpt,
                            /* featuredImage= */ postsDataItem.featuredImageSource,
                            /* format= */ postsDataItem.format ?: "",
                            /* link= */ postsDataItem.link ?: "",
                            /* modified= */ postsDataItem.modified ?: "",
                            /* slug= */ postsDataItem.slug ?: "",
                            /* status= */ postsDataItem.status ?: "",
                            /* sticky= */ postsDataItem.sticky ?: false,
                            /* title= */ postsDataItem.title?.rendered ?: "",
                            /* type= */ postsDataItem.type ?: "",
                            /* embedded= */ postsDataItem._embedded,
                            /* taxonomyMap= */ mapAny,
                            /* restBase= */ restBase,
                            /* responseType = */ responseType,
                            0
                        )
                        postsCustomList.add(postsEntity)
                    }
                    else -> {
                        // Plain posts store no rest_base or post_type, so their offline queries
                        // cannot tell listings apart by them.
                        val postsEntity = PostListEntity(
                            /* postId= */ postsDataItem.id.toString(),
                            /* author= */ postsDataItem.author,
                            /* content= */ content,
                            /* date= */ postsDataItem.date ?: "",
                            /* excerpt= */ excerpt,
                            /* featuredImage= */ postsDataItem.featuredImageSource,
                            /* format= */ postsDataItem.format ?: "",
                            /* link= */ postsDataItem.link ?: "",
                            /* modified= */ postsDataItem.modified ?: "",
                            /* slug= */ postsDataItem.slug ?: "",
                            /* status= */ postsDataItem.status ?: "",
                            /* sticky= */ postsDataItem.sticky ?: false,
                            /* title= */ postsDataItem.title?.rendered ?: "",
                            /* type= */ postsDataItem.type ?: "",
                            /* embedded= */ postsDataItem._embedded,
                            /* taxonomyMap= */ mapAny,
                            0
                        )
                        postsList.add(postsEntity)

                    }
                }
            }

            // All of the page's entities are inserted in one DAO call after the loop; a null
            // database or DAO skips the write silently.
            val db = repository.database
            when (itemType) {
                "custom_post_type" -> db?.postListDao()?.insertCustomPosts(postsCustomList)
                else -> db?.postListDao()?.insertPosts(postsList)
            }
        }
        // The caller gets the freshly parsed network data, not rows read back from the database.
        return posts1
    }
}
