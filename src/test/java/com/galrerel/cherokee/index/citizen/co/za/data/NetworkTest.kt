/*
 * Tests the app's network layer against a real local HTTP server that starts with each test
 * instance and stops after each test. The server serves a paged list of posts and an endpoint that
 * always answers 401. The API built from RemoteDataSource points at that server. One test checks
 * that safeApiCall turns answers, HTTP errors and thrown exceptions into Resource values. The
 * other checks that PostsPagingSource derives its page keys from the size of each page, and reads
 * the queries the server recorded to see which pages were asked for.
 */
package com.galrerel.cherokee.index.citizen.co.za.data

import android.content.Context
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.callbacks.safeApiCall
import app.paging.PostsPagingSource
import app.remote.PostListRepository
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager
import com.galrerel.cherokee.index.citizen.co.za.network.RemoteDataSource
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsDataItem
import com.sun.net.httpserver.HttpServer
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Holds the query string of each /posts request in the order they arrived. JUnit makes a new
     * instance for each test, so the list starts empty every time.
     */
    private val queries = mutableListOf<String>()

    // 25 posts, paged as the store pages them; /denied answers 401 with the store's error body
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/posts") { ex ->
            val query = ex.requestURI.query.orEmpty().also { queries.add(it) }
            val params = query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            // A query without per_page or page makes getValue throw here.
            val perPage = params.getValue("per_page").toInt()
            // For example, page=2 and per_page=20 give from = 21, and the next line caps the end
            // at 25, so the page holds ids 21 to 25. A page past the end gives "[]".
            val from = (params.getValue("page").toInt() - 1) * perPage + 1
            val body = (from..minOf(25, from + perPage - 1)).joinToString(",", "[", "]") {
                """{"id":$it,"author":1,"title":{"rendered":"Post $it"},"categories":[3]}"""
            }.toByteArray()
            // The length passed must be the byte count of the body, and it must be sent before the
            // body is written.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        createContext("/denied") { ex ->
            val body = """{"code":"invalid_token","message":"Token expired"}""".toByteArray()
            ex.sendResponseHeaders(401, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val url = "http://localhost:${server.address.port}"
    private val api = RemoteDataSource().buildApi(ApiInterface::class.java, "$url/")

    /**
     * A delay of 0 stops the server without waiting for open exchanges.
     */
    @After fun stop() = server.stop(0)

    @Test fun safeApiCallMapsAnswersAndErrors() = runBlocking {
        val ok = safeApiCall { api.getAllBlogsResponse("$url/posts", emptyMap(), mapOf("page" to 1, "per_page" to 1)) }
        // Since per_page=1, exactly one post is expected.
        assertEquals(1, (ok as Resource.Success).value?.asJsonArray?.size())

        val denied = safeApiCall { api.getUserProfile("$url/denied", emptyMap()) } as Resource.Failure
        assertEquals(false, denied.isNetworkError)
        assertEquals(401, denied.errorCode)
        assertEquals("Token expired", denied.errorBody?.message)

        // A timeout and a refused connection are both expected to count as network errors, with no
        // code and no body.
        for (cause in listOf(SocketTimeoutException(), ConnectException())) {
            val unreachable = safeApiCall<Unit> { throw cause } as Resource.Failure
            assertEquals(Triple(true, null, null), Triple(unreachable.isNetworkError, unreachable.errorCode, unreachable.errorBody))
        }
        val other = safeApiCall<Unit> { throw IllegalStateException() } as Resource.Failure
        assertEquals(Triple(false, null, null), Triple(other.isNetworkError, other.errorCode, other.errorBody))
    }

    @Test fun postsPageHasANextKeyOnlyWhenFull() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // NetworkManager needs a Context, which Robolectric supplies.
        val source = PostsPagingSource(PostListRepository(api, null, NetworkManager(context)), "$url/posts", HashMap())

        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<Int, PostsDataItem>
        assertEquals(20, first.data.size)
        // The first page is full (20 of 20 posts), so nextKey is 2, and it has no previous key.
        assertEquals(null to 2, first.prevKey to first.nextKey)
        assertEquals("Post 1", first.data[0].title?.rendered)

        val last = source.load(PagingSource.LoadParams.Append(2, 20, false)) as PagingSource.LoadResult.Page<Int, PostsDataItem>
        assertEquals(listOf(21L, 22L, 23L, 24L, 25L), last.data.map { it.id })
        // Page 2 holds only 5 posts, fewer than the 20 asked for, so there is no next key.
        assertEquals(1 to null, last.prevKey to last.nextKey)
        // Each query's parameters are sorted and then reversed, so the check does not depend on
        // the order the client writes them in. "page" sorts before "per_page", so after reversing,
        // per_page comes first.
        assertEquals(listOf("per_page=20&page=1", "per_page=20&page=2"), queries.map { q -> q.split("&").sorted().reversed().joinToString("&") })
    }
}
