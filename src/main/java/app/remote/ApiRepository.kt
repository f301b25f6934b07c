/*
 * Holds the ApiInterface that the settings, dashboard and default-data calls invoke.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class ApiRepository(
    val api: ApiInterface
) : ViewModelFactory()
