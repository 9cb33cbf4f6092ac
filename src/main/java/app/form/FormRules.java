/*
 * Declares rules applied to a form page for a client, with a visibility check for each form and
 * page, plus a count and an integer resolver.
 */
package app.form;

import com.usabilla.sdk.ubform.sdk.field.model.common.ClientModel;
import com.usabilla.sdk.ubform.sdk.form.model.FormModel;

public interface FormRules {
    void apply(String formId, String pageId, FormModel form, ClientModel client);

    int resolve(int value);

    int getCount();

    boolean shouldShow(String formId, String pageId);
}
