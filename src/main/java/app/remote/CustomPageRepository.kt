/*
 * Holds the API client, the optional database and the network manager used by the custom page and
 * all-blog-categories loaders.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

/**
 * The class body is empty, so getHeaders, which the loaders call, comes from ViewModelFactory.
 */
data class CustomPageRepository(val apiInterface: ApiInterface,val database: AppDatabase?,val networkManager: NetworkManager):ViewModelFactory()
