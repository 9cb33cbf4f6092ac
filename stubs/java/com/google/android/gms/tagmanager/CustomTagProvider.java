// Stand-in for com.google.android.gms.tagmanager.CustomTagProvider of Google Tag Manager
// (play-services-tagmanager), which Maven Central does not serve: a "Function Call" tag of the
// container runs execute() with the tag's parameters.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> map);
}
