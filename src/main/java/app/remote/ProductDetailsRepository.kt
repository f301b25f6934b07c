/*
 * Wraps the API client for the purchase, rewards and wish-list removal callers.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class ProductDetailsRepository(val api: ApiInterface) : ViewModelFactory()
