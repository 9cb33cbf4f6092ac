/*
 * Declares suspending storage operations over region entities in Java form. Each method takes a
 * Kotlin Continuation and returns Object, which is either the finished result or the coroutine
 * suspension marker. Reads complete with a count or a list, and writes complete with Unit.
 */
package app.storage;

import app.region.entity.ActiveRegionEntity;
import app.region.entity.RegionEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ArticleDao {
    Object clear(Continuation<? super Unit> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object delete(RegionEntity regionEntity, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteMultiple(List<RegionEntity> list, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<RegionEntity>> continuation);

    /**
     * This write takes an ActiveRegionEntity, while the other single and bulk writes take
     * RegionEntity values.
     */
    Object insert(ActiveRegionEntity activeRegionEntity, Continuation<? super Unit> continuation);

    Object insertAll(List<RegionEntity> list, Continuation<? super Unit> continuation);

    Object update(RegionEntity regionEntity, Continuation<? super Unit> continuation);

    Object updateAll(List<RegionEntity> list, Continuation<? super Unit> continuation);
}
