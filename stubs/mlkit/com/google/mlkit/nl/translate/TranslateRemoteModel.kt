// Stand-in for ML Kit's translate library (com.google.mlkit:translate, not served here): only the
// members the app calls, plus the registration that the library's own manifest makes with ML Kit
// common (served and used for real). A model "downloads" at once; nothing is translated here.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModel
import com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration
import com.google.mlkit.common.sdkinternal.ModelType
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface

/** The translation model of one language. */
class TranslateRemoteModel private constructor(language: String) : RemoteModel(language, null, ModelType.TRANSLATE) {
    class Builder(private val language: String) {
        fun build() = TranslateRemoteModel(language)
    }
}

/** Lets RemoteModelManager download translation models (named in the app's manifest). */
class TranslateRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.intoSet(
            RemoteModelManagerRegistration(TranslateRemoteModel::class.java) { TranslateModels },
            RemoteModelManagerRegistration::class.java
        )
    )
}

private object TranslateModels : RemoteModelManagerInterface<TranslateRemoteModel> {
    private val downloaded = mutableSetOf<TranslateRemoteModel>()

    override fun download(model: TranslateRemoteModel, conditions: DownloadConditions): Task<Void> {
        downloaded.add(model)
        return Tasks.forResult(null)
    }

    override fun deleteDownloadedModel(model: TranslateRemoteModel): Task<Void> {
        downloaded.remove(model)
        return Tasks.forResult(null)
    }

    override fun getDownloadedModels(): Task<Set<TranslateRemoteModel>> = Tasks.forResult(downloaded.toSet())

    override fun isModelDownloaded(model: TranslateRemoteModel): Task<Boolean> = Tasks.forResult(model in downloaded)
}
