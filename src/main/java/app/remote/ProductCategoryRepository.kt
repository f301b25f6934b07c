/*
 * Declares a repository that holds the API, an optional database and a network manager, and is
 * usable as a ViewModelFactory.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

class ProductCategoryRepository(val api: ApiInterface, val database: AppDatabase?, val networkManager: NetworkManager?) : ViewModelFactory()
