package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/**
 * Repository for country, rewards and cart verification requests.
 */
class ShopRepository(val apiInterface: ApiInterface) : ViewModelFactory()
