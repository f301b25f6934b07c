/*
 * Configures Sentry's Android options from a shared environment name. It sets that name as the
 * environment and picks a DSN first by product type, then by environment. The box is read only
 * when configure runs, so the name must be set before Sentry initialises.
 */
package app.activitycallbacks

import com.galrerel.cherokee.index.citizen.co.za.network.API
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import kotlin.jvm.internal.Ref

internal class SentryConfigurator(private val environment: Ref.ObjectRef<String>, private val _id: Int) :
    Sentry.OptionsConfiguration<SentryOptions>, ScopeCallback {

    override fun configure(options: SentryOptions) {
        (options as SentryAndroidOptions).apply {

            this.environment = this@SentryConfigurator.environment.element

            // The outer branch separates the "shopify" product type from all others. The inner
            // branches separate "production" from any other environment name, giving four cases.
            dsn = when (API.appProductType) {
                "shopify" -> {
                    when (this@SentryConfigurator.environment.element) {
                         "production" ->
                             ""
                         else -> ""
                    }
                }
                else -> {
                    when (this@SentryConfigurator.environment.element) {
                         "production" -> ""
                        else -> ""
                    }
                }
            }
        }
    }

    override fun run(scope: IScope) {
    }
}
