/*
 * Looks up a setting variable by name through a suspending contract that takes a value and a map.
 * A static helper fills in the map argument: it rejects super calls, then forwards to the provider
 * with either a fixed one-entry map or the caller's map, chosen by the defaults mask.
 */
package app.settings2;

import com.usabilla.sdk.ubform.sdk.form.model.VariableName;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public interface VariableProvider {
    Object getSettingVariable(VariableName variableName, Object value, Map map, Continuation continuation);

    abstract class SettingVariableDefaults {
        // Uses a map with the android platform entry when flag 4 of the defaults mask is set.
        public static Object getSettingVariable(VariableProvider variableProvider, VariableName variableName, Object value, Map map, Continuation continuation, int defaultsMask, Object superMarker) {
            Map resolvedMap;
            // A non-null superMarker always throws UnsupportedOperationException before any lookup
            // is made.
            if (superMarker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSettingVariable");
            // Only the bit with value 4 is tested, so a mask of 6 replaces the caller's map, even
            // a non-null one, while 3 keeps it.
            if ((defaultsMask & 4) != 0) {
                resolvedMap = MapsKt.mapOf(TuplesKt.to("platform", "android"));
                return variableProvider.getSettingVariable(variableName, value, resolvedMap, continuation);
            }
            resolvedMap = map;
            return variableProvider.getSettingVariable(variableName, value, resolvedMap, continuation);
        }
    }

}
