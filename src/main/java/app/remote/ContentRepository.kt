package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/**
 * Repository for page, post and custom webview requests.
 */
class ContentRepository(val apiInterface: ApiInterface) : ViewModelFactory()
