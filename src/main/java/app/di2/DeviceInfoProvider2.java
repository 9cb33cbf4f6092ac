/*
 * Returns DeviceInfo from the core module singleton with no inputs, and throws if the module
 * yields null.
 */
package app.di2;

import app.device.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeviceInfoProvider2 implements Factory {
    public static DeviceInfo getDeviceInfo() {
        return (DeviceInfo) Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDeviceInfo());
    }
}
