/*
 * Room DAO over the focus table that returns deferred RxJava types: Single for one-shot reads and
 * writes, Flowable for a live list, and Completable for deletes. Every query that returns rows
 * sorts by ID descending.
 */
package com.dravonex.light.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface DFocusDao {
    //数据库相关操作
    @Query("SELECT * FROM focus ORDER BY ID DESC")
    Single<List<DFocus>> getRecordList();

    /**
     * Rows always come back by ID descending. Flowable emits again whenever the table changes.
     */
    @Query("SELECT * FROM focus ORDER BY ID DESC")
    Flowable<List<DFocus>> getRecordListOrderly();

    /**
     * Matches records whose span overlaps the window. Example: a record at 100 lasting 50 matches
     * the window 140–200 but not 151–200.
     */
    @Query("SELECT * FROM focus where time< :endTime and time+long>= :startTime ORDER BY ID DESC")
    Single<List<DFocus>> getFocusSpecialTime(Long startTime, Long endTime);

    /**
     * Applies the same overlap test to unfinished rows only and keeps the one with the highest ID.
     * With no match, Room's Single signals an error instead of emitting null.
     */
    @Query("SELECT * FROM focus where finish=0 and time< :endTime and time+long>= :startTime ORDER BY ID DESC Limit 1")
    Single<DFocus> getFocusUnfinish(Long startTime, Long endTime);

    @Query("SELECT * FROM focus where id=:id ORDER BY ID DESC")
    Single<DFocus> getFocusById(Integer id);

    /**
     * 插入专注记录
     */
    @Insert
    Single<Long> insertFocus(DFocus dFocus);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    Single<Integer> updateFocus(DFocus dFocus);

    /**
     * 删除专注记录
     */
    @Query("DELETE  FROM focus where id=:id")
    Completable deleteFocus(Integer id);

    /**
     * 删除未完成的专注记录
     */
    @Query("DELETE  FROM focus where finish=0")
    Completable deleteFocusUnfinish();
}
