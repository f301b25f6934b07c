/*
 * Implements AsyncDashboardDao on a RoomDatabase, running each call's SQL on the calling thread.
 * Each call opens a Sentry child span when one can be started and finishes it in a finally block.
 * Writes go through one upsertion adapter, with style and value stored as JSON text made by Gson,
 * and reads parse those columns back into objects. The delete uses one shared prepared statement,
 * which is acquired before use and released afterwards.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import common.CommonTypeConverter

import android.database.Cursor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.entity.AsyncDashboardEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Style
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class AsyncDashboardDao_Impl(
  __db: RoomDatabase,
) : AsyncDashboardDao {
  private val __db: RoomDatabase

  private val __commonTypeConverter: CommonTypeConverter = CommonTypeConverter()

  /**
   * Pairs the INSERT adapter with the UPDATE adapter. Room tries the insert first and runs the
   * update for a row whose insert hits a unique-key conflict.
   */
  private val __upsertionAdapterOfAsyncDashboardEntity: EntityUpsertionAdapter<AsyncDashboardEntity>

  /**
   * Reusable DELETE statement; each acquire must be matched by a release so later calls can reuse
   * it.
   */
  private val __preparedStmtOfDeleteData: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__upsertionAdapterOfAsyncDashboardEntity = EntityUpsertionAdapter<AsyncDashboardEntity>(
        object : EntityInsertionAdapter<AsyncDashboardEntity>(__db) {
          public override fun createQuery(): String =
              "INSERT INTO `async_dashboard` (`item_type`,`enable`,`label`,`position`,`style`,`value`) VALUES (?,?,?,?,?,?)"

          // Binds the six columns in the order of the INSERT column list. Nullable strings get
          // bindNull, and enable is stored as an integer.
          public override fun bind(statement: SupportSQLiteStatement,
              entity: AsyncDashboardEntity) {
            if (entity.itemType == null) {
              statement.bindNull(1)
            } else {
              statement.bindString(1, entity.itemType)
            }
            statement.bindLong(2, entity.enable.toLong())
            if (entity.label == null) {
              statement.bindNull(3)
            } else {
              statement.bindString(3, entity.label)
            }
            if (entity.position == null) {
              statement.bindNull(4)
            } else {
              statement.bindString(4, entity.position)
            }
            // a style that cannot be serialized is stored as an empty string
            val _tmp: String = try {
              Gson().toJson(entity.style)
            } catch (e: Exception) {
              ""
            }
            statement.bindString(5, _tmp)
            // Unlike style, a Gson failure on value is not caught here, so it ends the whole
            // upsert before its transaction is marked successful.
            val _tmp_1: String = Gson().toJson(entity.value)
            statement.bindString(6, _tmp_1)
          }
        },
        object : EntityDeletionOrUpdateAdapter<AsyncDashboardEntity>(__db) {
          public override fun createQuery(): String =
              "UPDATE `async_dashboard` SET `item_type` = ?,`enable` = ?,`label` = ?,`position` = ?,`style` = ?,`value` = ? WHERE `item_type` = ?"

          // Indexes 1 to 6 are bound the same way as in the insert, and index 7 fills the WHERE
          // clause, so item_type decides which stored row is overwritten.
          public override fun bind(statement: SupportSQLiteStatement,
              entity: AsyncDashboardEntity) {
            if (entity.itemType == null) {
              statement.bindNull(1)
            } else {
              statement.bindString(1, entity.itemType)
            }
            statement.bindLong(2, entity.enable.toLong())
            if (entity.label == null) {
              statement.bindNull(3)
            } else {
              statement.bindString(3, entity.label)
            }
            if (entity.position == null) {
              statement.bindNull(4)
            } else {
              statement.bindString(4, entity.position)
            }
            // a style that cannot be serialized is stored as an empty string
            val _tmp: String = try {
              Gson().toJson(entity.style)
            } catch (e: Exception) {
              ""
            }
            statement.bindString(5, _tmp)
            val _tmp_1: String = Gson().toJson(entity.value)
            statement.bindString(6, _tmp_1)
            if (entity.itemType == null) {
              statement.bindNull(7)
            } else {
              statement.bindString(7, entity.itemType)
            }
          }
        })
    this.__preparedStmtOfDeleteData = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM async_dashboard"
        return _query
      }
    }
  }

  public override fun insertData(list: List<AsyncDashboardEntity>) {
    // A child span is started only when Sentry returns a current span; otherwise every span call
    // below is skipped.
    val _sentry_tracer: ISpan? = Sentry.getSpan()
    val _sentry_span: ISpan? = if (_sentry_tracer !== null)
        _sentry_tracer.startChild("db.sql.room", "com.galrerel.cherokee.index.citizen.co.za.dao.AsyncDashboardDao")
        else null
    // Throws if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    // The whole list is upserted in one transaction, so if any row throws, none of the list is
    // kept.
    __db.beginTransaction()
    try {
      __upsertionAdapterOfAsyncDashboardEntity.upsert(list)
      // This line is reached only after upsert returns. The finally block then ends the
      // transaction, which commits only if this mark was set. The span is finished either way,
      // with status OK only on success.
      __db.setTransactionSuccessful()
      if (_sentry_span !== null) {
        _sentry_span.setStatus(SpanStatus.OK)
      }
    } finally {
      __db.endTransaction()
      if (_sentry_span !== null) {
        _sentry_span.finish()
      }
    }
  }

  public override fun deleteData() {
    val _sentry_tracer: ISpan? = Sentry.getSpan()
    val _sentry_span: ISpan? = if (_sentry_tracer !== null)
        _sentry_tracer.startChild("db.sql.room", "com.galrerel.cherokee.index.citizen.co.za.dao.AsyncDashboardDao")
        else null
    __db.assertNotSuspendingTransaction()
    // The acquire/release pair wraps the whole transaction, so the shared statement is released
    // even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteData.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        if (_sentry_span !== null) {
          _sentry_span.setStatus(SpanStatus.OK)
        }
      } finally {
        __db.endTransaction()
        if (_sentry_span !== null) {
          _sentry_span.finish()
        }
      }
    } finally {
      __preparedStmtOfDeleteData.release(_stmt)
    }
  }

  public override fun getData(): List<AsyncDashboardEntity> {
    val _sentry_tracer: ISpan? = Sentry.getSpan()
    val _sentry_span: ISpan? = if (_sentry_tracer !== null)
        _sentry_tracer.startChild("db.sql.room", "com.galrerel.cherokee.index.citizen.co.za.dao.AsyncDashboardDao")
        else null
    val _sql: String = "SELECT * FROM async_dashboard"
    // Zero bind arguments, since the SELECT has no placeholders; the pooled query is released in
    // the finally block.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // No cancellation signal is passed and the cursor is not copied, so rows are read straight
    // from it below.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are located by name once, before the loop; a missing column throws before any row
      // is read.
      val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_cursor, "item_type")
      val _cursorIndexOfEnable: Int = getColumnIndexOrThrow(_cursor, "enable")
      val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
      val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
      val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
      val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
      // Sized to the row count up front; an empty table yields an empty list, not null.
      val _result: MutableList<AsyncDashboardEntity> = ArrayList<AsyncDashboardEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: AsyncDashboardEntity
        val _tmpItemType: String?
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null
        } else {
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType)
        }
        val _tmpEnable: Int
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable)
        val _tmpLabel: String?
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
        }
        val _tmpPosition: String?
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition)
        }
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStyle)
        }
        // Both a NULL column and the empty string stored when serialization failed parse to null
        // here, so in either case the style reads back as null.
        var _tmpStyle: Style? = null
        try {
          _tmpStyle = Gson().fromJson<Style>(_tmp, object : TypeToken<Style>() {}.type)
        } catch (e: Exception) {
          // an unparsable style is read as null
        }
        val _tmpValue: List<Value>
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValue)
        }
        // a missing or unparsable value list is read as an empty list
        _tmpValue = try {
          // Example: for a NULL value column Gson returns null, the !! then throws, and the catch
          // turns that into an empty list.
          Gson().fromJson<List<Value>>(_tmp_1, object : TypeToken<List<Value>>() {}.type)!!
        } catch (e: Exception) {
          ArrayList<Value>()
        }
        // Arguments follow the column order item_type, enable, label, position, style, value.
        _item = AsyncDashboardEntity(_tmpItemType,_tmpEnable,_tmpLabel,_tmpPosition,_tmpStyle,_tmpValue)
        _result.add(_item)
      }
      return _result
    } finally {
      // Cleanup runs on success and on failure: the cursor is closed, the span finished and the
      // pooled query released. No span status is set for reads.
      _cursor.close()
      if (_sentry_span !== null) {
        _sentry_span.finish()
      }
      _statement.release()
    }
  }

  /**
   * Returns an empty list: this DAO declares no required type converters.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
