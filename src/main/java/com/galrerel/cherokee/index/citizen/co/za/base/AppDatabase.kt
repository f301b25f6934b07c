/*
 * Declares the Room database: thirteen entity tables at schema version 2, with CommonTypeConverter
 * mapping field types Room cannot store directly. Room generates the implementation of this class
 * and of its five DAO getters, which are the only way other code queries the tables. Building and
 * handing out the instance is left entirely to AppDatabaseProvider through the companion, and the
 * 1-to-2 migration object is kept there too. With exportSchema set, Room writes each version's
 * schema at build time, which later migrations can be checked against.
 */
package com.galrerel.cherokee.index.citizen.co.za.base

import android.content.Context
import app.callbacks.AppDatabaseProvider
import app.callbacks.BookmarkMigration
import common.CommonTypeConverter
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galrerel.cherokee.index.citizen.co.za.dao.AsyncDashboardDao
import com.galrerel.cherokee.index.citizen.co.za.dao.CommonDao
import com.galrerel.cherokee.index.citizen.co.za.dao.MenuDao
import com.galrerel.cherokee.index.citizen.co.za.dao.PostDetailsDao
import com.galrerel.cherokee.index.citizen.co.za.dao.PostListDao
import com.galrerel.cherokee.index.citizen.co.za.entity.AllBlogCategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.AsyncDashboardEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.BlogCategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.MainTaxonomyEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PageDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PagesEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostListEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PrimaryMenuEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.SecondaryMenuEntity

@Database(
    entities = [PagesEntity::class, PageDetailsEntity::class, CategoryEntity::class, BlogCategoryEntity::class
        , CustomPostEntity::class, AllBlogCategoryEntity::class, AsyncDashboardEntity::class, PostDetailsEntity::class,
        PostListEntity::class, MainTaxonomyEntity::class,CustomPostDetailsEntity::class,PrimaryMenuEntity::class,SecondaryMenuEntity::class
    ],
    version = 2,
    exportSchema = true

)
/**
 * Applies to every entity and DAO in this database, so any field type it covers may be used in any
 * table.
 */
@TypeConverters(CommonTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room code-generates each DAO, and every call goes through this database's connection.
     */
    abstract fun menuDao(): MenuDao
    abstract fun commonDao(): CommonDao
    abstract fun asyncDashboardDao(): AsyncDashboardDao
    abstract fun postListDao(): PostListDao
    abstract fun postDetailsDao(): PostDetailsDao

    /** Called by the open helper once the file is open: Room's own bookkeeping starts here. */
    internal fun onOpened(db: SupportSQLiteDatabase) {
        // mDatabase must be set before the invalidation tracker starts, because the tracker works
        // on this same open connection. Observed queries rely on the tracker to learn when tables
        // change.
        mDatabase = db
        internalInitInvalidationTracker(db)
    }



    companion object {
        var instance: AppDatabase? = null
        val provider: AppDatabaseProvider = AppDatabaseProvider()
        /**
         * Handles upgrades from schema version 1 to version 2.
         */
        val migration1To2: BookmarkMigration = BookmarkMigration(1, 2)

        /**
         * Delegates wholly to provider, so whether calls share one instance is decided there, not
         * here.
         */
        fun getDatabase(context: Context): AppDatabase = provider.getDatabase(context)
    }
}
