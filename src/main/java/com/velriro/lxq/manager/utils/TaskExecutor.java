package com.velriro.lxq.manager.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background pool for short jobs (cache writes, file work). init is optional: every entry
 * point creates the pool on first use.
 */
public final class TaskExecutor {
    private static TaskExecutor instance;
    private static ExecutorService pool;

    private TaskExecutor() {
    }

    public static synchronized void init() {
        if (pool == null) {
            pool = Executors.newCachedThreadPool();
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
