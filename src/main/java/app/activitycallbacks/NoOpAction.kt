/*
 * Shared zero-argument callback that does nothing, for slots that require a Function0.
 */
package app.activitycallbacks

internal val NoOpAction: Function0<Unit> = {}
