/*
 * Starts an ML Kit download of the translation model for the activity's targetLanguage and reports
 * the outcome through CallbackAdapter wrappers. One AnimationCallback, built from the download and
 * progress states, serves as the failure handler. The same callback is also handed to the
 * AnimationCallback used on success.
 */
package app.activitycallbacks

import androidx.compose.runtime.MutableState
import app.transport.CallbackAdapter
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import io.sentry.android.core.SentryLogcatAdapter

// Function to download the language model
internal fun downloadTranslationModel(
    activity: AnimationActivity,
    progressState: MutableState<Float>,
    isDownloading: MutableState<Boolean>
) {
    SentryLogcatAdapter.e("ML Kit", "Language *********************- ${activity.targetLanguage}")
    val failureCallback = AnimationCallback(isDownloading, activity, progressState)
    val model: TranslateRemoteModel = TranslateRemoteModel.Builder(activity.targetLanguage).build()

    val modelManager = RemoteModelManager.getInstance()
    val conditions = DownloadConditions.Builder().build()

    // The call returns at once; the outcome arrives later through one of the two listeners
    // attached below.
    modelManager.download(model, conditions)
        .addOnSuccessListener(
            CallbackAdapter(AnimationCallback(activity, activity.targetLanguage, failureCallback), 6)
        )
        .addOnFailureListener(
            // Model couldn’t be loaded or other internal error
            CallbackAdapter(failureCallback, 7)
        )
}
