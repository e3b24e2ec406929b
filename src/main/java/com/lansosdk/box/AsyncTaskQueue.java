/*
 * Runs queued SliceDecodeTask objects one at a time, oldest first, on a background thread, through
 * a lazily created shared instance. addTask() appends under the instance lock and skips a task
 * that is already queued. The loop removes the head under that lock, runs it outside the lock, and
 * sleeps 300 ms when the queue is empty. start() stops a running loop after releasing and clearing
 * its tasks, then launches a thread with a new running flag. stop() releases and clears the tasks,
 * and stops the loop only when some were queued.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskQueue implements Runnable {
    private static AsyncTaskQueue instance;
    private List<SliceDecodeTask> tasks = new ArrayList<SliceDecodeTask>();
    private volatile AtomicBoolean running = new AtomicBoolean(false);

    public static AsyncTaskQueue getInstance() {
        if (instance == null) {
            instance = new AsyncTaskQueue();
        }
        return instance;
    }

    private void runLoop() throws Exception {
        // The flag is read once, so an older loop keeps its own flag, which start() cleared, while
        // a newer loop uses the replacement.
        AtomicBoolean flag = running;
        while (flag.get()) {
            SliceDecodeTask task = null;
            synchronized (this) {
                if (!tasks.isEmpty()) {
                    task = tasks.get(0);
                    tasks.remove(0);
                }
            }
            if (task != null)
                task.run();
            else
                MiscUtils.sleepMs(300);
        }
    }

    public final void addTask(SliceDecodeTask task) {
        synchronized (this) {
            if (tasks != null && !tasks.contains(task))
                tasks.add(task);
        }
    }

    public final void start() {
        if (running.get()){
            synchronized (this) {
                running.set(false);
                for (SliceDecodeTask t : tasks)
                    t.release();
                tasks.clear();
            }
        }
        MiscUtils.sleepMs(10);
        running = new AtomicBoolean(true);
        new Thread(this).start();
    }

    public final void pause() {
        synchronized (this) {
            for (SliceDecodeTask t : tasks)
                t.pause();
        }
    }

    public final void resume() {
        synchronized (this) {
            for (SliceDecodeTask t : tasks)
                t.resume();
        }
    }

    public final void stop() {
        synchronized (this) {
            if (tasks != null && !tasks.isEmpty()) {
                for (SliceDecodeTask t : tasks)
                    t.release();
                tasks.clear();
                running.set(false);
            }
        }
    }

    @Override
    public final void run() {
        try {
            runLoop();
        } catch (Exception e) {
            LSOLog.e(getClass().getName() + " run is error!!!", e);
            LayerShader.release();

            MiscUtils.sleepMs(10);
        }
    }

}
