package com.galrerel.cherokee.index.citizen.co.za.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

// What the hand-written *_Dao_Impl classes share: binding values, reading columns by name,
// running a query and upserting a list of rows by primary key.

internal fun SupportSQLiteProgram.bindValue(index: Int, value: Any?) {
    when (value) {
        null -> bindNull(index)
        is Boolean -> bindLong(index, if (value) 1 else 0)
        // ids parsed from JSON into Any-typed lists arrive as Double (5.0) and are keys
        is Double, is Float -> bindLong(index, (value as Number).toLong())
        is Number -> bindLong(index, value.toLong())
        else -> bindString(index, value.toString())
    }
}

internal fun Cursor.text(column: String): String? {
    val index = getColumnIndexOrThrow(this, column)
    return if (isNull(index)) null else getString(index)
}

internal fun Cursor.long(column: String): Long? {
    val index = getColumnIndexOrThrow(this, column)
    return if (isNull(index)) null else getLong(index)
}

/** Upserts rows of table: the values are given in the order of columns; the first is the key. */
internal fun <T> upsertAdapter(
    db: RoomDatabase,
    table: String,
    columns: List<String>,
    values: (T) -> List<Any?>
): EntityUpsertionAdapter<T> {
    val names = columns.joinToString(",") { "`$it`" }
    return EntityUpsertionAdapter(
        object : EntityInsertionAdapter<T>(db) {
            override fun createQuery() =
                "INSERT INTO `$table` ($names) VALUES (${columns.joinToString(",") { "?" }})"

            override fun bind(statement: SupportSQLiteStatement, entity: T) {
                values(entity).forEachIndexed { i, v -> statement.bindValue(i + 1, v) }
            }
        },
        object : EntityDeletionOrUpdateAdapter<T>(db) {
            override fun createQuery() =
                "UPDATE `$table` SET ${columns.joinToString(",") { "`$it` = ?" }} WHERE `${columns[0]}` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: T) {
                val row = values(entity)
                row.forEachIndexed { i, v -> statement.bindValue(i + 1, v) }
                statement.bindValue(row.size + 1, row[0])
            }
        })
}

/** Runs sql with its arguments and maps every row. */
internal fun <T> RoomDatabase.queryRows(sql: String, args: List<Any?>, map: (Cursor) -> T): List<T> {
    val statement = RoomSQLiteQuery.acquire(sql, args.size)
    args.forEachIndexed { i, v -> statement.bindValue(i + 1, v) }
    return try {
        readRows(statement, map)
    } finally {
        statement.release()
    }
}

internal fun <T> RoomDatabase.readRows(sqlQuery: SupportSQLiteQuery, map: (Cursor) -> T): List<T> {
    val cursor = query(this, sqlQuery, false, null)
    try {
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) result.add(map(cursor))
        return result
    } finally {
        cursor.close()
    }
}

/** Upserts the whole list in one transaction. */
internal fun <T> RoomDatabase.upsertAll(adapter: EntityUpsertionAdapter<T>, list: List<T>) {
    beginTransaction()
    try {
        adapter.upsert(list)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}
