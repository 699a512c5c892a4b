package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.qb.report.Properties;
import com.qb.report.QBReporter;
import com.qb.report.server.ReportServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The reporting SDK as a caller uses it, run in Robolectric against the report server stand-in;
 * prints what the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportExample {

    @Test
    public void run() throws Exception {
        ReportServerStub server = ReportServerStub.start();
        // Set before any SDK call so the uploads go to the local server.
        System.setProperty("qb.report.host", server.host());
        Context context = RuntimeEnvironment.getApplication();

        Properties.setProperty(Properties.APP_ID, "demo-app");
        QBReporter.init(context);
        QBReporter.onLogin("user-42", Collections.singletonMap("register_time", "1700000000000"));
        QBReporter.onTrace("before_open");  // dropped: the remote config is not open yet
        QBReporter.setRemoteConfig(true, 1, 10, Collections.singletonList("open_page"));
        QBReporter.onTrace("open_page", Collections.singletonMap("page", "home"));  // realtime
        QBReporter.onTraceForever("app_alive", null);  // batched, sent after the 1 s interval

        // The device id arrives on the main looper, the uploads on the SDK's threads.
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to 10 s for both the device info and the batched app_alive. On timeout it
        // prints whatever arrived.
        while (System.currentTimeMillis() < end && (server.received(ReportServerStub.DEVICE_INFO).isEmpty()
                || !server.received(ReportServerStub.EVENTS).toString().contains("app_alive"))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        for (ReportServerStub.Post post : server.received(ReportServerStub.DEVICE_INFO)) {
            System.out.println("server received " + post);
        }
        for (ReportServerStub.Post post : server.received(ReportServerStub.EVENTS)) {
            System.out.println("server received " + post);
        }
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.pelvirio.nlxfw.QBDataContentProvider/configs"), null, null, null, null)) {
            cursor.moveToFirst();
            // Prints the first column of the first configs row.
            System.out.println("remote config read back: " + cursor.getString(0));
        }
        // Stops the local server after the printing.
        server.stop();
    }
}
