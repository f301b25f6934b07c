/*
 * Declares blocking Room calls that store post details and custom post details and look them up by
 * post id. Lookups return lists, which are empty when nothing matches.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostDetailsEntity

@Dao
interface PostDetailsDao {


    @Upsert
    fun insertPost(list: List<PostDetailsEntity>)

    @Query("SELECT * FROM post_details WHERE post_id = :id")
    fun getPostDetails(id: Int): List<PostDetailsEntity>

    @Upsert
    fun insertCustomPost(list: List<CustomPostDetailsEntity>)

    @Query("SELECT * FROM custom_post_details WHERE post_id = :id")
    fun getCustomPostDetails(id: Int): List<CustomPostDetailsEntity>

    /**
     * Reads from custom_post rather than custom_post_details, returning the list row stored under
     * that post id.
     */
    @Query("SELECT * FROM custom_post WHERE post_id = :id")
    fun getCustomPostDetailsMain(id: Int): List<CustomPostEntity>
}
