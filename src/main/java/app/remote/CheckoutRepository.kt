package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/** The checkout repository: the checkout fields. */
class CheckoutRepository(val api: ApiInterface) : ViewModelFactory()
