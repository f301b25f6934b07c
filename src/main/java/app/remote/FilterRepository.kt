/*
 * Holds the ApiInterface used by filter requests and extends ViewModelFactory.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class FilterRepository(val apiService: ApiInterface) : ViewModelFactory()
