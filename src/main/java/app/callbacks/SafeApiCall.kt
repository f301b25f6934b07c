package app.callbacks

import android.util.Log
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.response.ErrorBody
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Catches every Throwable but cancellation, so callers always get a Resource. The first Failure
 * argument is true when the store could not be reached (no connection, timeout).
 */
suspend fun <T> safeApiCall(
    call: suspend () -> T
): Resource<T> {
    return try {
        Resource.Success(call.invoke())
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        Log.d("Some tag", Log.getStackTraceString(throwable.cause))
        when (throwable) {
            is CancellationException -> throw throwable
            is HttpException -> {
                return try {
                    val gson = Gson()
                    // A missing error body fails the !! check. That, or unparsable JSON, yields a
                    // Failure with the HTTP code and no error body.
                    val errorBody = gson.fromJson(
                        throwable.response()?.errorBody()!!.charStream(), ErrorBody::class.java
                    )
                    Resource.Failure(false, throwable.code(), errorBody)
                } catch (ex: Exception) {
                    SentryLogcatAdapter.e("----->", throwable.toString())
                    Resource.Failure(false, throwable.code(), null)
                }
            }
            is IOException -> {
                Resource.Failure(true, null, null)
            }
            else -> {
                SentryLogcatAdapter.e("BaseRepository------>", throwable.toString())
                Resource.Failure(false, null, null)
            }
        }
    }
}
