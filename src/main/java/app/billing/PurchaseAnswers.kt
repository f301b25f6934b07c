package app.billing

import app.common.AttributeValue
import app.screens.BillingCheckHandler
import app.screens.LaunchOnClick

/** A purchase check's "no SKU" answer to the handlers that take the (found, SkuDetails) pair. */
operator fun BillingCheckHandler.invoke(value: AttributeValue) = invoke(Pair(value.enabled, null))

operator fun LaunchOnClick.invoke(value: AttributeValue) = invoke(Pair(value.enabled, null))
