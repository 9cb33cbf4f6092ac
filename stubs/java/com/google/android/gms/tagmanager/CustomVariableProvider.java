// Stand-in for com.google.android.gms.tagmanager.CustomVariableProvider of Google Tag Manager
// (play-services-tagmanager), which Maven Central does not serve: a "Function Call" variable of
// the container takes the value getValue() returns for the variable's parameters.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> map);
}
