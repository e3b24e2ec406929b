package com.lansosdk.box;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 一个任务的线程使用器,
 * @hide
 *
 */
public final class TaskExecutor {

    // Singleton instance
    private static TaskExecutor instance;

    // Thread pool
    private final ExecutorService executor;

    public TaskExecutor() {
        // Core and maximum size are both 10 and the queue is unbounded, so there are never more
        // than 10 threads; more tasks wait in the queue.
        executor = new ThreadPoolExecutor(
                10, // Core pool size
                10, // Max pool size
                60, // Keep-alive time for idle threads in seconds
                TimeUnit.SECONDS, // Time unit for keep-alive time
                new LinkedBlockingQueue<Runnable>()); // Task queue
    }

    // Get the singleton instance
    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    // Execute a task
    public void execute(Runnable task) {
        // submit() keeps any exception inside the Future, which is thrown away here, so a failing
        // task fails silently.
        executor.submit(task);
    }

}
