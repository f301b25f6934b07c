/*
 * Declares blocking Room calls that upsert and read the primary_menu and secondary_menu tables;
 * each write takes a whole list and each read returns every stored row.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import com.galrerel.cherokee.index.citizen.co.za.entity.PrimaryMenuEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.SecondaryMenuEntity

@Dao
interface MenuDao {

    @Upsert
    fun insertPrimaryMenuList(list : List<PrimaryMenuEntity>)

    @Query("SELECT * FROM primary_menu")
    fun getPrimaryMenu() : List<PrimaryMenuEntity >

    @Upsert
    fun insertSecondaryMenuList(list : List<SecondaryMenuEntity>)

    @Query("SELECT * FROM secondary_menu")
    fun getSecondaryMenu() : List<PrimaryMenuEntity >
}
