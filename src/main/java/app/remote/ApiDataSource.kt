/*
 * Holds an ApiInterface as api on a ViewModelFactory subclass; request classes call its api and
 * getHeaders().
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class ApiDataSource(
    val api: ApiInterface
): ViewModelFactory()
