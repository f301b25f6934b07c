/*
 * Declares blocking Room calls for the async_dashboard table: upsert a list of rows, read every
 * stored row, and delete all rows.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import com.galrerel.cherokee.index.citizen.co.za.entity.AsyncDashboardEntity

@Dao
interface AsyncDashboardDao {

    @Upsert
    fun insertData(list : List<AsyncDashboardEntity>)

    @Query("SELECT * FROM async_dashboard")
    fun getData() : List<AsyncDashboardEntity >

    @Query("DELETE FROM async_dashboard")
    fun deleteData()
}
