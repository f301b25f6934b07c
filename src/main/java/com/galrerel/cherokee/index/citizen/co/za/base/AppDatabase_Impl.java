/*
 * Concrete Room database for the app. It builds the SQLite open helper with a DatabaseCallback as
 * its delegate, registers thirteen tables with an invalidation tracker, wipes all of them in one
 * transaction on request, and creates one DAO object per DAO interface on first use. Each DAO
 * getter caches its instance in a volatile field using double-checked locking, so every caller of
 * the same database shares one DAO object. The type-converter map and the empty auto-migration
 * results are consulted by the Room base class; no views, shadow tables or auto migrations are
 * declared.
 */
package com.galrerel.cherokee.index.citizen.co.za.base;

import app.callbacks.DatabaseCallback;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrerel.cherokee.index.citizen.co.za.dao.AsyncDashboardDao;
import com.galrerel.cherokee.index.citizen.co.za.dao.AsyncDashboardDao_Impl;
import com.galrerel.cherokee.index.citizen.co.za.dao.CommonDao;
import com.galrerel.cherokee.index.citizen.co.za.dao.CommonDao_Impl;
import com.galrerel.cherokee.index.citizen.co.za.dao.MenuDao;
import com.galrerel.cherokee.index.citizen.co.za.dao.MenuDao_Impl;
import com.galrerel.cherokee.index.citizen.co.za.dao.PostDetailsDao;
import com.galrerel.cherokee.index.citizen.co.za.dao.PostDetailsDao_Impl;
import com.galrerel.cherokee.index.citizen.co.za.dao.PostListDao;
import com.galrerel.cherokee.index.citizen.co.za.dao.PostListDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until asyncDashboardDao() first runs. It is volatile so the getter's unlocked
  // first check sees a fully built object published by another thread.
  public volatile AsyncDashboardDao_Impl _asyncDashboardDao;

  // Cached by commonDao() under the same lazy, volatile scheme as _asyncDashboardDao.
  public volatile CommonDao_Impl _commonDao;

  // Cached by menuDao(); the MenuDao_Impl stored here owns its own converter and upsertion
  // adapters.
  public volatile MenuDao_Impl _menuDao;

  public volatile PostDetailsDao_Impl _postDetailsDao;

  public volatile PostListDao_Impl _postListDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The two strings are the identity hashes RoomOpenHelper checks against the one stored in the
    // database file. DatabaseCallback serves as the helper's delegate for creating, opening and
    // validating the schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new DatabaseCallback(this),"be7f2c83ab86fd416375b55d8afcd895","8aab9780381ff46d00743c8127eed62e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory picks the concrete helper; the file name and callback come from the
    // configuration built just above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the
    // thirteen listed table names are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pages","page_details","categories","blog_categories","custom_post","all_blog_categories","async_dashboard","post_details","posts","main_taxonomy","custom_post_details","primary_menu","secondary_menu");
  }

  @Override
  public void clearAllTables() {
    // Bulk deletes are blocking work, so this throws on the main thread unless the configuration
    // allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All thirteen deletes share one transaction, so a failure partway rolls every table back
      // and leaves no half-cleared state.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pages`");
      _db.execSQL("DELETE FROM `page_details`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `blog_categories`");
      _db.execSQL("DELETE FROM `custom_post`");
      _db.execSQL("DELETE FROM `all_blog_categories`");
      _db.execSQL("DELETE FROM `async_dashboard`");
      _db.execSQL("DELETE FROM `post_details`");
      _db.execSQL("DELETE FROM `posts`");
      _db.execSQL("DELETE FROM `main_taxonomy`");
      _db.execSQL("DELETE FROM `custom_post_details`");
      _db.execSQL("DELETE FROM `primary_menu`");
      _db.execSQL("DELETE FROM `secondary_menu`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM, so the file can
      // actually shrink.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, since SQLite refuses to VACUUM
      // inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares through its own
    // static method; MenuDao_Impl, for example, contributes an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CommonDao.class, CommonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AsyncDashboardDao.class, AsyncDashboardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostDetailsDao.class, PostDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostListDao.class, PostListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuDao.class, MenuDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so both methods return a new, empty
    // collection on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AsyncDashboardDao asyncDashboardDao() {
    // The fast path returns the cached DAO without locking. The second null check inside the lock
    // stops two threads that both saw null from building two instances.
    if (_asyncDashboardDao != null) {
      return _asyncDashboardDao;
    } else {
      synchronized(this) {
        if(_asyncDashboardDao == null) {
          _asyncDashboardDao = new AsyncDashboardDao_Impl(this);
        }
        return _asyncDashboardDao;
      }
    }
  }

  @Override
  public CommonDao commonDao() {
    // Same locked, lazy creation as asyncDashboardDao(), caching in _commonDao.
    if (_commonDao != null) {
      return _commonDao;
    } else {
      synchronized(this) {
        if(_commonDao == null) {
          _commonDao = new CommonDao_Impl(this);
        }
        return _commonDao;
      }
    }
  }

  @Override
  public PostListDao postListDao() {
    // Same double-checked creation, caching in _postListDao.
    if (_postListDao != null) {
      return _postListDao;
    } else {
      synchronized(this) {
        if(_postListDao == null) {
          _postListDao = new PostListDao_Impl(this);
        }
        return _postListDao;
      }
    }
  }

  @Override
  public PostDetailsDao postDetailsDao() {
    // Same double-checked creation, caching in _postDetailsDao.
    if (_postDetailsDao != null) {
      return _postDetailsDao;
    } else {
      synchronized(this) {
        if(_postDetailsDao == null) {
          _postDetailsDao = new PostDetailsDao_Impl(this);
        }
        return _postDetailsDao;
      }
    }
  }

  @Override
  public MenuDao menuDao() {
    // Same double-checked creation. The MenuDao_Impl built here prepares both upsertion adapters
    // in its constructor, so that cost is paid once.
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }
}
