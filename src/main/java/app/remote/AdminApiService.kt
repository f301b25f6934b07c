package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/**
 * CouponCheckCall pairs this api with getHeaders(), not buildAdminHeaders().
 */
class AdminApiService(val api: ApiInterface) : ViewModelFactory()
