/*
 * Declares a per-date counter with a blocking increment and a suspending lookup by date.
 */
package app.storage;

import app.region.entity.ScreenInfoPerDayEntity;

import kotlin.coroutines.Continuation;

public interface ScreenInfoDao {

    public void increment(String date);

    Object getByDate(String date, Continuation<? super ScreenInfoPerDayEntity> continuation);
}
