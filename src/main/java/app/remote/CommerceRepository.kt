package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/**
 * Repository for order, payment method and user profile requests.
 */
class CommerceRepository(val api: ApiInterface) : ViewModelFactory()
