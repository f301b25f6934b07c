// Stand-in for the app's ad-loading callback over Google's mobile ads SDK, which is not served
// here. See NativeAdLoader.
package app.ads

/** Told whether an ad unit loaded. */
interface AdLoadingListener {
    fun adLoadingFailed()
    fun adLoadingSuccess()
}
