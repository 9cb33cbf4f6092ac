/*
 * Declares Flow-returning queries for all results, or for results filtered by ids, tags, or a key
 * with a limit or a since time.
 */
package app.dao;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface QueryDao {
  Flow getAll();

  Flow observeByIds(List ids);

  Flow observeByTags(List tags);

  Flow observeByKeyLimit(String key, int limit);

  Flow observeByKeyAfter(String key, long since);
}
