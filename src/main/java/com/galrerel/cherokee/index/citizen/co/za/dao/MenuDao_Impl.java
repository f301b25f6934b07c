/*
 * Room DAO for the two menu tables, primary_menu and secondary_menu. It reads every row of either
 * table into PrimaryMenuEntity objects and upserts lists of menu entities. Each table has an
 * upsertion adapter that pairs an INSERT with an UPDATE keyed on menu_id; the adapter tries the
 * insert first and falls back to the update when the insert hits a unique-key conflict. The
 * children column stores a CustomMenuItem list as JSON text through one shared
 * CommonTypeConverter, written on upsert and parsed on read. Every read and write is timed by a
 * Sentry child span, created only when a parent span is active.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao;

import common.CommonTypeConverter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrerel.cherokee.index.citizen.co.za.entity.PrimaryMenuEntity;
import com.galrerel.cherokee.index.citizen.co.za.entity.SecondaryMenuEntity;
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenuItem;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  // Database that every statement and transaction in this DAO runs against; it is passed in by the
  // database object that creates the DAO.
  private final RoomDatabase __db;

  // Insert-then-update writer for primary_menu rows. It is built once in the constructor and
  // reused by every insertPrimaryMenuList call.
  private final EntityUpsertionAdapter<PrimaryMenuEntity> __upsertionAdapterOfPrimaryMenuEntity;

  // Same kind of writer for secondary_menu rows, used by insertSecondaryMenuList.
  private final EntityUpsertionAdapter<SecondaryMenuEntity> __upsertionAdapterOfSecondaryMenuEntity;

  // Turns the children list into the JSON text stored in the children column and back. One
  // instance serves both tables and both directions.
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  public MenuDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert half binds eight parameters in the same column order as the INSERT text. Adding
    // or moving a column means changing the SQL and the bind positions together.
    this.__upsertionAdapterOfPrimaryMenuEntity = new EntityUpsertionAdapter<PrimaryMenuEntity>(new EntityInsertionAdapter<PrimaryMenuEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `primary_menu` (`menu_id`,`title`,`type`,`object`,`object_id`,`post_type`,`url`,`children`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrimaryMenuEntity entity) {
        // Each nullable string field is bound with bindNull when absent, so the column stores SQL
        // NULL rather than text.
        if (entity.getMenuId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMenuId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getObject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getObject());
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectId());
        }
        if (entity.getPostType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPostType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrl());
        }
        // The children list always goes through toJson and is bound as text, with no null branch
        // of its own.
        final String _tmp = __commonTypeConverter.toJson(entity.getChildren());
        statement.bindString(8, _tmp);
      }
    }, new EntityDeletionOrUpdateAdapter<PrimaryMenuEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `primary_menu` SET `menu_id` = ?,`title` = ?,`type` = ?,`object` = ?,`object_id` = ?,`post_type` = ?,`url` = ?,`children` = ? WHERE `menu_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrimaryMenuEntity entity) {
        if (entity.getMenuId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMenuId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getObject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getObject());
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectId());
        }
        if (entity.getPostType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPostType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrl());
        }
        final String _tmp = __commonTypeConverter.toJson(entity.getChildren());
        statement.bindString(8, _tmp);
        // A null menu_id binds NULL here, and `menu_id` = NULL matches no row in SQL, so such an
        // update changes nothing.
        if (entity.getMenuId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMenuId());
        }
      }
    });
    // Same insert/update pair as the primary adapter, aimed at secondary_menu and reading
    // SecondaryMenuEntity, with identical column and parameter order.
    this.__upsertionAdapterOfSecondaryMenuEntity = new EntityUpsertionAdapter<SecondaryMenuEntity>(new EntityInsertionAdapter<SecondaryMenuEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `secondary_menu` (`menu_id`,`title`,`type`,`object`,`object_id`,`post_type`,`url`,`children`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SecondaryMenuEntity entity) {
        if (entity.getMenuId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMenuId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getObject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getObject());
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectId());
        }
        if (entity.getPostType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPostType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrl());
        }
        // Same JSON conversion of children as for primary rows, so both tables store the list in
        // one format.
        final String _tmp = __commonTypeConverter.toJson(entity.getChildren());
        statement.bindString(8, _tmp);
      }
    }, new EntityDeletionOrUpdateAdapter<SecondaryMenuEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `secondary_menu` SET `menu_id` = ?,`title` = ?,`type` = ?,`object` = ?,`object_id` = ?,`post_type` = ?,`url` = ?,`children` = ? WHERE `menu_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SecondaryMenuEntity entity) {
        if (entity.getMenuId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMenuId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getObject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getObject());
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectId());
        }
        if (entity.getPostType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPostType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrl());
        }
        final String _tmp = __commonTypeConverter.toJson(entity.getChildren());
        statement.bindString(8, _tmp);
        // Key repeated for the WHERE clause, with the same NULL-matches-nothing result as in the
        // primary update.
        if (entity.getMenuId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMenuId());
        }
      }
    });
  }

  // The converter is built directly as a field rather than supplied by the database, so this DAO
  // needs no provided converters and returns an empty list.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads every primary_menu row into a new list, in whatever order SQLite returns them, since
  // there is no ORDER BY. An empty table gives an empty list, not null.
  @Override
  public List<PrimaryMenuEntity> getPrimaryMenu() {
    final String _description = "com.galrerel.cherokee.index.citizen.co.za.dao.MenuDao";
    // A child span is started only when Sentry reports an active span; otherwise _span stays null
    // and every later span call is skipped.
    ISpan _localParent = Sentry.getSpan();
    final ISpan _span;
    if (_localParent != null) {
      _span = _localParent.startChild("db.sql.room", _description);
    } else {
      _span = null;
    }
    final String _sql = "SELECT * FROM primary_menu";
    // Takes a pooled query object with zero bind arguments; it is handed back with release() in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if a suspending transaction is in progress, because this blocking read must not run
    // inside it.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal and no cursor copy are used, so the cursor stays open until the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of silently reading the wrong field.
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfObject = CursorUtil.getColumnIndexOrThrow(_cursor, "object");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      // The list is presized to the cursor's row count, e.g. 6 menu rows allocate room for 6
      // entries.
      final List<PrimaryMenuEntity> _result = new ArrayList<PrimaryMenuEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Each text column is checked with isNull first, so a SQL NULL becomes a Java null instead
        // of relying on getString.
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _item = null;
        } else {
          _item = _cursor.getString(_cursorIndexOfMenuId);
        }
        final String _item_1;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfType);
        }
        final String _item_3;
        if (_cursor.isNull(_cursorIndexOfObject)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getString(_cursorIndexOfObject);
        }
        final String _item_4;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _item_4 = null;
        } else {
          _item_4 = _cursor.getString(_cursorIndexOfObjectId);
        }
        final String _item_5;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _item_5 = null;
        } else {
          _item_5 = _cursor.getString(_cursorIndexOfPostType);
        }
        final String _item_6;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item_6 = null;
        } else {
          _item_6 = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChildren)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChildren);
        }
        // The children text, or null when the column is NULL, is parsed back into the
        // CustomMenuItem list by the same converter that wrote it.
        final List<CustomMenuItem> _item_7 = __commonTypeConverter.fromJson(_tmp);
        // Arguments follow the column order menu_id, title, type, object, object_id, post_type,
        // url, children; swapping two would put values in the wrong fields without any error.
        _result.add(new PrimaryMenuEntity(_item,_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7));
      }
      return _result;
    } finally {
      // Cleanup runs on success and on exceptions alike: the cursor is closed, the span finished,
      // then the pooled statement released.
      _cursor.close();
      if (_span != null) {
        _span.finish();
      }
      _statement.release();
    }
  }

  // Reads every secondary_menu row with the same column lookup and null handling as
  // getPrimaryMenu, building a PrimaryMenuEntity for each row.
  @Override
  public List<PrimaryMenuEntity> getSecondaryMenu() {
    final String _description = "com.galrerel.cherokee.index.citizen.co.za.dao.MenuDao";
    ISpan _localParent = Sentry.getSpan();
    final ISpan _span;
    if (_localParent != null) {
      _span = _localParent.startChild("db.sql.room", _description);
    } else {
      _span = null;
    }
    final String _sql = "SELECT * FROM secondary_menu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfObject = CursorUtil.getColumnIndexOrThrow(_cursor, "object");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      // Presized to the row count, as in getPrimaryMenu.
      final List<PrimaryMenuEntity> _result = new ArrayList<PrimaryMenuEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _item = null;
        } else {
          _item = _cursor.getString(_cursorIndexOfMenuId);
        }
        final String _item_1;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfType);
        }
        final String _item_3;
        if (_cursor.isNull(_cursorIndexOfObject)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getString(_cursorIndexOfObject);
        }
        final String _item_4;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _item_4 = null;
        } else {
          _item_4 = _cursor.getString(_cursorIndexOfObjectId);
        }
        final String _item_5;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _item_5 = null;
        } else {
          _item_5 = _cursor.getString(_cursorIndexOfPostType);
        }
        final String _item_6;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item_6 = null;
        } else {
          _item_6 = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChildren)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChildren);
        }
        // Children JSON is decoded with the shared converter, so secondary rows must have been
        // written in the same JSON format.
        final List<CustomMenuItem> _item_7 = __commonTypeConverter.fromJson(_tmp);
        _result.add(new PrimaryMenuEntity(_item,_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7));
      }
      return _result;
    } finally {
      // Same cleanup order as getPrimaryMenu, run whether or not reading a row threw.
      _cursor.close();
      if (_span != null) {
        _span.finish();
      }
      _statement.release();
    }
  }

  // Upserts the whole list in one transaction. Rows whose menu_id already exists are updated, new
  // ones are inserted, and an error other than the key conflict rolls back every row from this
  // call.
  @Override
  public void insertPrimaryMenuList(final List<PrimaryMenuEntity> obj) {
    final String _description = "com.galrerel.cherokee.index.citizen.co.za.dao.MenuDao";
    ISpan _localParent = Sentry.getSpan();
    final ISpan _span;
    if (_localParent != null) {
      _span = _localParent.startChild("db.sql.room", _description);
    } else {
      _span = null;
    }
    // The transaction is opened only after the suspending-transaction check, so a rejected call
    // leaves nothing to end.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfPrimaryMenuEntity.upsert(obj);
      // The span is marked OK only after the transaction is flagged successful; on an exception it
      // is finished without a status.
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. An empty list commits an
      // empty transaction.
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  // Same single-transaction upsert as insertPrimaryMenuList, writing SecondaryMenuEntity rows into
  // secondary_menu through the secondary adapter.
  @Override
  public void insertSecondaryMenuList(final List<SecondaryMenuEntity> obj) {
    final String _description = "com.galrerel.cherokee.index.citizen.co.za.dao.MenuDao";
    ISpan _localParent = Sentry.getSpan();
    final ISpan _span;
    if (_localParent != null) {
      _span = _localParent.startChild("db.sql.room", _description);
    } else {
      _span = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is inserted, or updated on a menu_id conflict, inside the transaction opened
      // above.
      __upsertionAdapterOfSecondaryMenuEntity.upsert(obj);
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } finally {
      // Commits, or rolls back every secondary row if the upsert threw; the span is finished
      // afterwards in both cases.
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }
}
