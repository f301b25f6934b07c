/*
 * Holds the ApiInterface that the product request extensions in this package call.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class ProductRepository(val apiService: ApiInterface) : ViewModelFactory()
