package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

/**
 * Same shape as ProductCategoryRepository, except the API property is named apiInterface.
 */
class TaxonomyRepository(val apiInterface: ApiInterface, val database: AppDatabase?, val networkManager: NetworkManager?) : ViewModelFactory()
