package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/** The wishlist repository. */
class WishListRepository(val api: ApiInterface) : ViewModelFactory()
