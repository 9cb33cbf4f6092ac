package app.di2;

import device.DeviceInfo;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class DeviceInfoProvider2 implements Injectable {
    public static DeviceInfo getDeviceInfo() {
        // Returns CoreModule's DeviceInfo, checked before it is returned.
        return (DeviceInfo) ProvisionChecks.requireProvided(CoreModule.INSTANCE.provideDeviceInfo());
    }
}
