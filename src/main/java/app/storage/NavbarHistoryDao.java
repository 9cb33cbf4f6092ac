/*
 * Declares two suspending operations on navbar notification history entries: storing one entry and
 * reading all of them back as a list.
 */
package app.storage;

import app.region.entity.NavBarNotificationHistoryEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface NavbarHistoryDao {
    Object insert(NavBarNotificationHistoryEntity entity, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<NavBarNotificationHistoryEntity>> continuation);
}
