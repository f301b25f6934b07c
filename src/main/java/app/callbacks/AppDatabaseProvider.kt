/*
 * Builds the Room database once and caches it in AppDatabase.instance, locking on AppDatabase so
 * concurrent first calls get one shared instance.
 */
package app.callbacks

import android.content.Context
import androidx.room.Room
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase

/**
 * Singleton provider for AppDatabase.
 * Uses the application context from the provided [Context].
 */
class AppDatabaseProvider {

    fun getDatabase(context: Context): AppDatabase {
        return AppDatabase.instance ?: synchronized(AppDatabase) {
            // Re-checks under the lock so a thread that waited returns the instance its
            // predecessor built.
            AppDatabase.instance?.let { return it }
            val database = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "local-database"
            ).addMigrations(AppDatabase.migration1To2)
                .fallbackToDestructiveMigration()
                .build()
            AppDatabase.instance = database
            database
        }
    }
}
