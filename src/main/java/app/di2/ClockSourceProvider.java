/*
 * Returns StartupTasks built from a Context by the app module singleton, and throws a
 * NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.auth.session.StartupTasks;

public abstract class ClockSourceProvider implements Factory {
    public static StartupTasks getClockSource(Context context) {
        return (StartupTasks) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStartupTasks(context));
    }
}
