package app.ui.adapter

import NetworkStatusCallback
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import cachedloader.CachedModelLoader
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.obvomex.baselibrary.utils.NetworkViewModel
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.google.android.datatransport.runtime.dagger.Lazy
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.resources.CancelableFontCallback
import com.google.android.material.shape.ShapeAppearancePathProvider
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.crypto.tink.SecretKeyAccess
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import events.AppEvent
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import keys.KeyBytes
import kotlinx.coroutines.selects.SelectClause2
import loader.LoaderFactoryRegistry
import loader.LoaderParams
import loader.ParamsModelLoader
import loader.SizedCache
import options.OptionsBuilder
import pool.PooledEntry
import sheet.InsetsCallback
import sheet.SheetDialog

/**
 * Holds one value whose type depends on kind. Each interface method casts value to the type it
 * expects, so calling a method meant for another kind throws ClassCastException.
 */
class TaggedWrapper(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) :
    Factory<Any?>,
    Lazy<Any?>,
    OnApplyWindowInsetsListener,
    RequestManagerTreeNode,
    CancelableFontCallback.ApplyFont,
    ShapeAppearancePathProvider.PathListener,
    ModelLoaderFactory<Any, Any>,
    Encoder<Any>,
    DataRewinder<Any>,
    SelectClause2<Any?, Any?>,
    BillingClientStateListener {

    constructor(activity: BaseActivity, viewModel: NetworkViewModel) : this(viewModel, 1) {
        val connectivityManager =
            activity.getSystemService(
                Context.CONNECTIVITY_SERVICE,
            ) as ConnectivityManager
        val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(
            networkRequest,
            NetworkStatusCallback(this),
        )
    }

    /**
     * Kind 3 keeps a read-only copy of experiments.a, so later changes to that map are not seen
     * here.
     */
    constructor(experiments: com.bumptech.glide.h) : this(Collections.unmodifiableMap(HashMap(experiments.a)), 3)

    /**
     * Sets the starting value by kind: 11 gets LoaderParams(7), 12 a cache of size 500, 14 a
     * nested kind-12 wrapper, and any other kind an empty ArrayDeque, which recycle uses as a
     * pool.
     */
    constructor(kind: Int) : this(
        when (kind) {
            11 -> LoaderParams(7)

            12 -> SizedCache(500L)

            14 -> TaggedWrapper(12)

            else -> ArrayDeque<Any>(0)
        },
        kind,
    )

    /**
     * The builder is ignored; value stays null, so get returns null for kind 17.
     */
    constructor(builder: OptionsBuilder) : this(null, 17)

    /**
     * Synchronized because ArrayDeque is not thread-safe. The entry's fields are cleared first so
     * a pooled entry holds no references.
     */
    @Synchronized
    fun recycle(entry: PooledEntry) {
        entry.first = null
        entry.second = null
        (value as ArrayDeque<Any>).offer(entry)
    }

    override fun get(): Any? = value

    /**
     * Rewinds to position 0 so the next reader starts at the first byte. The same buffer is
     * returned each time.
     */
    override fun a(): Any {
        (value as ByteBuffer).position(0)
        return value!!
    }

    override fun b() {

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is treated as success; any other code is logged as an error with b.
        if (billingResult.a == 0) {
            Log.d("BillingClient", "BillingClient setup finished successfully.")
        } else {
            SentryLogcatAdapter.e("BillingClient", "Error during BillingClient setup: ${billingResult.b}")
        }
    }

    override fun d() {
        (value as BaseApplication).getDispatcher().dispatch(AppEvent())
    }

    override fun apply(typeface: Typeface?) {
        val helper = value as com.google.android.material.internal.b_2
        if (helper.j(typeface)) {
            helper.h(false)
        }
    }

    override fun f(registry: LoaderFactoryRegistry): ModelLoader<Any, Any> =
        when (kind) {
            11 -> ParamsModelLoader(value as LoaderParams, 1)
            else -> CachedModelLoader(value as TaggedWrapper)
        }

    /**
     * Clamped at zero, so m=1000, l=200, n=900 gives 0 rather than -100.
     */
    fun getAvailableSpace(): Int {
        val sheetBehavior = value as SideSheetBehavior<*>
        return Math.max(
            0,
            sheetBehavior.m -
                sheetBehavior.l -
                sheetBehavior.n,
        )
    }

    /**
     * Copies the stream to file in chunks of 65536 bytes through a pooled buffer. The input stream
     * is left open. Returns true only when every write and the close succeed.
     */
    override fun encode(
        data: Any,
        file: File,
        options: Options,
    ): Boolean {
        val stream = data as InputStream
        val byteArrayPool = value as com.bumptech.glide.load.engine.bitmap_recycle.f
        val buffer = byteArrayPool.d(ByteArray::class.java, 65536) as ByteArray
        var os: OutputStream? = null
        var success = false
        try {
            os = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            var read: Int
            while (stream.read(buffer).also { read = it } != -1) {
                os.write(buffer, 0, read)
            }
            // Closing inside the try lets a failed close count as failure. The finally block
            // closes again only to cover error paths and ignores its errors.
            os.close()
            success = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Ignored
                }
            }
            // The buffer goes back to the pool even when encoding fails.
            byteArrayPool.i(buffer)
        }
        return success
    }

    /**
     * Removes the old insets callback before making a new one, so behavior.X holds at most one of
     * this dialog's callbacks.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = value as SheetDialog
        dialog.insetsCallback?.let {
            dialog.behavior.X.remove(it)
        }
        if (compat != null) {
            dialog.insetsCallback = InsetsCallback(dialog.container, compat)
            dialog.insetsCallback!!.applyWindow(dialog.getWindow())
            val behavior: BottomSheetBehavior<*> = dialog.behavior
            val callback = dialog.insetsCallback!!
            val list = behavior.X
            if (!list.contains(callback)) {
                list.add(callback)
            }
        }
        return compat
    }

    override fun toString(): String =
        when (kind) {
            // Kinds 5 and 6 add the wrapped fragment to the default text.
            5 -> {
                super.toString() + "{fragment=" + value + "}"
            }

            6 -> {
                super.toString() + "{fragment=" + value + "}"
            }

            else -> super.toString()
        }

    companion object {
        @JvmStatic
        fun fromBytes(
            bytes: ByteArray,
            access: SecretKeyAccess?,
        ): TaggedWrapper {
            // Fails with NullPointerException when access is null.
            if (access == null) throw NullPointerException("SecretKeyAccess required")
            return TaggedWrapper(KeyBytes.copyFrom(bytes), 16)
        }
    }
}
