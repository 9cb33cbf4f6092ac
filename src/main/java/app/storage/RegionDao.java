/*
 * Declares the Room DAO for regions in the shape Kotlin suspend functions take when seen from
 * Java: each method takes a Continuation and returns Object, which holds either the result or a
 * suspension marker.
 */
package app.storage;

import app.region.entity.ActiveRegionEntity;
import app.region.entity.RegionEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the region list and the active region (RegionDaoImpl).
 */
public interface RegionDao {
    /**
     * Kotlin code calls these as ordinary suspend functions, while Java callers must supply the
     * Continuation themselves.
     */
    Object insertAll(List<RegionEntity> regions, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object getActiveRegion(Continuation<? super ActiveRegionEntity> continuation);

    Object insertActiveRegion(ActiveRegionEntity region, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

    Object delete(RegionEntity region, Continuation<? super Unit> continuation);

    Object deleteMultiple(List<String> keys, Continuation<? super Unit> continuation);

    Object insert(RegionEntity region, Continuation<? super Unit> continuation);

    Object deleteRegionsNotIn(List<String> keys, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<? extends RegionEntity>> continuation);
}
