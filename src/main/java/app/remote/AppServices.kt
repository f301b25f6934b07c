/*
 * Holds together the api, the local database and the network manager so one object can reach all
 * three.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

class AppServices(
    val api: ApiInterface,
    val database: AppDatabase,
    val network: NetworkManager
) : ViewModelFactory()
