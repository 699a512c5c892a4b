/*
 * Saves each event record in the EventStore and uploads the stored records together to the report
 * server on one background thread. A realtime record, or a store that has reached the batch size,
 * triggers an immediate flush. Otherwise a single delayed flush is armed. A flush reads every
 * stored row in _id order, posts the rows with the common properties, and deletes only up to the
 * last row it read, so rows added meanwhile wait for the next round.
 */
package com.qb.report;

import android.content.ContentResolver;
import android.content.Context;

import app.report.ReportLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 先保存每条记录，实时记录立即发送，其余记录攒够批量数量或到达间隔时间后发送；
 * 服务器接收后才删除，发送失败的记录在下次发送时重试
 */
public class DefaultDataSender implements DataSender {

    // 远程配置没有间隔时，失败后重试的间隔
    private static final long RETRY_MILLIS = 30_000L;

    private final EventStore eventStore;
    /**
     * All flushes run on this one thread, so two flushes never read or delete rows at the same
     * time.
     */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private final AtomicBoolean scheduled = new AtomicBoolean(false);

    public DefaultDataSender(Context context, ContentResolver resolver, EventStore eventStore) {
        this.eventStore = eventStore;
    }

    @Override
    public void send(String eventName, JSONObject data, boolean realtime) {
        eventStore.add(data);
        ReportCore core = ReportCore.getInstance();
        if (realtime || eventStore.count() >= core.getBatchSize()) {
            worker.execute(this::flush);
        } else {
            schedule(core.getInternalMillis());
        }
    }

    private void schedule(long delayMillis) {
        // compareAndSet lets only the first caller arm a timer. Later calls made before it fires
        // are dropped, not postponed.
        if (scheduled.compareAndSet(false, true)) {
            worker.schedule(() -> {
                // The flag is cleared before flushing, so records that arrive during this flush
                // can arm the next timer.
                scheduled.set(false);
                flush();
            }, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    private void flush() {
        JSONArray records = new JSONArray();
        long lastId = eventStore.read(records);
        if (lastId < 0) {
            return;
        }
        ReportCore core = ReportCore.getInstance();
        try {
            JSONObject body = new JSONObject();
            body.put("common", core.getCommonProperties());
            body.put("data", records);
            if (ReportUtils.post(core.getEventUrl(), body.toString()) != null) {
                eventStore.deleteUpTo(lastId);
                return;
            }
        } catch (JSONException e) {
            ReportLogger.logError(e, "");
        }
        // A non-2xx answer, a network error or a JSON error retries after at least 30 s: an
        // interval of 10000 ms gives 30000, and 60000 gives 60000.
        schedule(Math.max(core.getInternalMillis(), RETRY_MILLIS));
    }
}
