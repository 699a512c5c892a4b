/*
 * Callback for the Aliyun log producer that writes each send result to Logcat under the ALIYUN
 * tag, with its code, request id, error message and raw and compressed byte counts.
 */
package app.report;

import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerCallback;

/**
 * 阿里云事件回调
 */
public final class AliyunLogCallback implements LogProducerCallback {

    @Override
    public void onCall(final int resultCode, final String referenceId,
                       final String errorMessage, final int logBytes, final int compressedBytes) {
        Log.i("ALIYUN", String.format("resultCode: %d, reqId: %s, errorMessage: %s, logBytes: %d, compressedBytes: %d",
                resultCode, referenceId, errorMessage, logBytes, compressedBytes));
    }
} /*----- End of class AliyunLogCallback -----*/
