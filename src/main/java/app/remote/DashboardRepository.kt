package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

/** The cart and dashboard repository: wishlist, orders, profile and the cached dashboard. */
class DashboardRepository(
    val apiService: ApiInterface,
    val connectivity: NetworkManager,
    val database: AppDatabase
) : ViewModelFactory()
