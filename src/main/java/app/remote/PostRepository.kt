/*
 * Holds the API, database and network handles shared by the post fetchers, and sets cached
 * bookmark flags to 1 for bookmarked ids, then to 0 for unbookmarked ones.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

class PostRepository(val api: ApiInterface, val db: AppDatabase, val network: NetworkManager) : ViewModelFactory() {

    suspend fun replaceBookmarks(bookmarked: ArrayList<Any>, unbookmarked: ArrayList<Any>) {
        db.commonDao()?.updateBookmark(bookmarked, 1)
        db.commonDao()?.updateBookmark(unbookmarked, 0)
    }
}
