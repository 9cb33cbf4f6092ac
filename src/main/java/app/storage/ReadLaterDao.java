/*
 * Declares suspending operations on read-later entries keyed by article id: single and bulk insert
 * and update, lookup and delete by id, and listing every entry. findById completes with the
 * matching entity or null.
 */
package app.storage;

import app.region.entity.ReadLaterEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ReadLaterDao {

    Object insertAll(List<ReadLaterEntity> list, Continuation<? super Unit> continuation);

    Object insert(ReadLaterEntity readLaterEntity, Continuation<? super Unit> continuation);

    Object findById(String articleId, Continuation<? super ReadLaterEntity> continuation);

    Object deleteById(String articleId, Continuation<? super Unit> continuation);

    Object update(ReadLaterEntity readLaterEntity, Continuation<? super Unit> continuation);

    Object updateAll(List<ReadLaterEntity> list, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<ReadLaterEntity>> continuation);
}
