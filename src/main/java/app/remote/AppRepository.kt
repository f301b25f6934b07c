/*
 * Bundles the API, the AppDatabase and the NetworkManager on a ViewModelFactory subclass;
 * PagesLoader uses all three to choose between network and cache.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

class AppRepository(
    val api: ApiInterface,
    val database: AppDatabase,
    val networkManager: NetworkManager
): ViewModelFactory()
