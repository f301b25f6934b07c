package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/**
 * Discount and rewards calls pair this api with getHeaders() and no token.
 */
class ConfigApiService(val api: ApiInterface) : ViewModelFactory()
