/*
 * Declares reads and writes for tag push entries looked up by urn: single and batch insert,
 * deletion by entity or by urn, a one-shot lookup, a Flow that tracks one urn, and a full listing.
 */
package app.storage;

import app.region.entity.TagPushEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TagPushCategoryDao {

    public Object insert(TagPushEntity tagPush, Continuation<? super Unit> continuation);

    public Object insertAll(List<TagPushEntity> list, Continuation<? super Unit> continuation);

    public Object delete(TagPushEntity tagPush, Continuation<? super Unit> continuation);

    public Object getByUrn(String urn, Continuation<? super TagPushEntity> continuation);

    public Flow<TagPushEntity> observeByUrn(String urn);

    public Object deleteByUrn(String urn, Continuation<? super Unit> continuation);

    public Object getAll(Continuation<? super List<TagPushEntity>> continuation);
}
