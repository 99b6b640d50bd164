/*
 * Runs WorkerInterface tasks one at a time, in order of submission, on a single background thread,
 * then posts each result to onFinished through the UI handler from GreatUtils. GreatUtils.init
 * must have run before any task finishes, or the handler lookup fails on the worker thread. The
 * instance and its pool are created lazily on the first getInstance call.
 */
package great.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class GreatBackWorker {
    private ExecutorService executor;
    private static int poolSize = 1;
    private static GreatBackWorker instance;

    private GreatBackWorker() {
        // Priority 2 is below the normal thread priority of 5, so background work gives way to the
        // UI thread.
        executor = Executors.newFixedThreadPool(poolSize, new PriorityThreadFactory(2));
    }

    public interface WorkerInterface<T> {
        T doInBackground();
        void onFinished(T result);
    }

    public static synchronized GreatBackWorker getInstance() {
        if(instance == null) instance = new GreatBackWorker();
        return instance;
    }

    public <T> void doInBackground(final WorkerInterface<T> worker) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If this throws, onFinished is never posted for this task.
                final T result = worker.doInBackground();
                GreatUtils.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        worker.onFinished(result);
                    }
                });
            }
        });
    }

    private static final class PriorityThreadFactory implements ThreadFactory {
        private final int priority;

        public PriorityThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);

            // The count is static, so thread numbers run on across all factories, starting at 1.
            thread.setName("WorkThread - " + (++threadCount));
            thread.setPriority(priority);

            return thread;
        }

        private volatile static int threadCount;
    }
}
