package app.di2;

import android.content.Context;

import inject.Injectable;
import inject.ProvisionChecks;

import app.auth.session.StartupTasks;

public abstract class ClockSourceProvider implements Injectable {
    public static StartupTasks getClockSource(Context context) {
        // Despite the method name, this returns StartupTasks bound to the context.
        return (StartupTasks) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideStartupTasks(context));
    }
}
