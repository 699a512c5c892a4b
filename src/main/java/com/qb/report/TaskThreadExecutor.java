/*
 * Runs each submitted task on one background thread, one at a time in submission order. The thread
 * is started when the first task arrives.
 */
package com.qb.report;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在一个后台线程上按顺序执行上报任务
 */
public class TaskThreadExecutor implements TaskExecutor {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TaskThreadExecutor(Context context) {
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
