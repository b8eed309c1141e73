package com.velriro.lxq.manager.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background thread for short jobs (cache writes, file work): they run one at a time, in
 * the order they are given. init is optional: every entry point creates the thread on first use.
 */
public final class TaskExecutor {
    private static TaskExecutor instance;
    private static ExecutorService pool;

    private TaskExecutor() {
    }

    public static synchronized void init() {
        if (pool == null) {
            pool = Executors.newSingleThreadExecutor();
            instance = new TaskExecutor();
        }
    }

    public static TaskExecutor getInstance() {
        init();
        return instance;
    }

    public static void execute(Runnable task) {
        init();
        pool.execute(task);
    }
}
