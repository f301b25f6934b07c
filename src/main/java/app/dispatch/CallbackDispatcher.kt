package app.dispatch

import app.screens.CheckoutFragment3
import app.screens.ProductDetailsFragment
import app.screens.SkuDetailsUpdateTask

import q1.A_2

import G.d
import J.m_2

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.e
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnFailureListener
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.cache.AndroidEnvelopeCache
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.protocol.SentryId
import io.sentry.util.HintUtils
import io.sentry.util.LazyEvaluator

import java.util.UUID

/**
 * Callback that forwards to one of several handlers, chosen by [action],
 * using [target] and [argument].
 */
public class CallbackDispatcher(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : SynchronizationGuard.CriticalSection<Any?>, SkuDetailsResponseListener, OnFailureListener,
    HintUtils.SentryConsumer<Any>, Scope.IWithTransaction, ScopeCallback, LazyEvaluator.Evaluator<Any> {

    /**
     * Only actions 5 and 8 have their own handlers. Every other action goes to
     * SentryNavigationListener.a.
     */
    override fun accept(transaction: ITransaction?) {
        when (action) {
            5 -> {
                val listener = target as SentryGestureListener
                SentryGestureListener.d(argument as IScope, transaction, listener)
            }
            8 -> SentryNavigationListener.c(target as IScope, argument as ITransaction, transaction)
            else -> SentryNavigationListener.a(target as SentryNavigationListener, argument as IScope, transaction)
        }
    }

    /**
     * action is not checked here. value must be an AnrV2Hint, or the cast throws.
     */
    override fun accept(value: Any) {
        val hint = value as AnrV2Integration.AnrV2Hint
        AndroidEnvelopeCache.e(target as AndroidEnvelopeCache, argument as SentryAndroidOptions, hint)
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(billingResult: e, list: ArrayList<*>?) {
        val fragment = target as ProductDetailsFragment
        val id = argument as String
        // Work starts only when the result code is 0 and the list is not null. Any other response
        // is dropped without notice.
        if (billingResult.a == 0 && list != null) {
            for (details in list as ArrayList<SkuDetails>) {
                // Each SkuDetails starts its own task in the fragment's lifecycleScope, so pending
                // updates are cancelled with the fragment's lifecycle.
                A_2.l(fragment.lifecycleScope, null, 0, SkuDetailsUpdateTask(fragment, id, details, null), 3)
            }
        }
    }

    override fun evaluate(): Any {
        return when (action) {
            10 -> SentryId.a(target as SentryId, argument as UUID)
            else -> {
                val value = argument as String
                SentryId.c(target as SentryId, value)
            }
        }
    }

    /**
     * Both branches return null.
     */
    override fun execute(): Any? {
        when (action) {
            0 -> {
                (target as m_2).c.d(argument as Iterable<*>)
                return null
            }
            else -> {
                val uploader = target as m_2
                // Each map entry is recorded with the reason INVALID_PAYLOD. Keys must be Strings
                // and values Ints, which are widened to Long. An empty map records nothing.
                for ((entryKey, entryValue) in argument as HashMap<*, *>) {
                    val count = (entryValue as Int).toLong()
                    val reason = d.INVALID_PAYLOD
                    val key = entryKey as String
                    uploader.i.i(count, reason, key)
                }
                return null
            }
        }
    }

    override fun onFailure(e: Exception) {
        val fragment = target as CheckoutFragment3
        e.printStackTrace()
        // On failure the screen falls back to the DefaultData held in argument.
        fragment.applyDefaultData(argument as DefaultData)
    }

    /**
     * Only action 6 goes to the gesture listener. Every other action is handled as a fragment
     * lifecycle callback.
     */
    override fun run(scope: IScope) {
        when (action) {
            6 -> {
                val listener = target as SentryGestureListener
                SentryGestureListener.a(scope, argument as ITransaction, listener)
            }
            else -> SentryFragmentLifecycleCallbacks.b(target as SentryFragmentLifecycleCallbacks, argument as Fragment, scope)
        }
    }
}
