/*
 * Callback that receives an Action together with the id of its template.
 */
package app.temptation;

import com.pellatix.temptationsdk.data.model.Action;

public interface ActionHandler {
    void handle(Action action, String templateId);
}
