/*
 * Process-wide singleton that forwards disk-IO execution, main-thread checks and main-thread
 * posting to a delegate ArticleDetailState, which starts as a DefaultTaskExecutor. The two static
 * Executor objects call through getInstance, so tasks given to them reach whatever delegate the
 * singleton holds when they run.
 */
package app.arch;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends ArticleDetailState {
    private static final Executor mainThreadExecutor = runnable -> ArchTaskExecutor.getInstance().postToMainThread(runnable);
    private static final Executor diskIOExecutor = runnable -> ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    /**
     * Volatile so the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile ArchTaskExecutor instance;
    private final ArticleDetailState defaultTaskExecutor = new DefaultTaskExecutor();
    private ArticleDetailState taskExecutor = this.defaultTaskExecutor;

    private ArchTaskExecutor() {
    }

    public static Executor getIOThreadExecutor() {
        return diskIOExecutor;
    }

    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (ArchTaskExecutor.class) {
                // Rechecked under the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new ArchTaskExecutor();
                }

                return instance;
            }
        }
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.taskExecutor.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.taskExecutor.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.taskExecutor.postToMainThread(runnable);
    }
}
