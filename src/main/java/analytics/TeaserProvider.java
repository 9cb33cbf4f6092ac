/*
 * Supplies an untyped List of teaser infos for an int index.
 */
package analytics;

import java.util.List;

public interface TeaserProvider {
    List getTeaserInfos(int index);
}
