/*
 * Contract ReportCore uses to hand off event and login-building tasks.
 */
package com.qb.report;

/**
 * 任务执行接口
 */

public interface TaskExecutor {
    void execute(Runnable runnable);
}
