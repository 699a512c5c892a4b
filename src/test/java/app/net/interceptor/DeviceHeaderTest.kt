/*
 * Checks how HeaderInterceptor fills the deviceCode header once the privacy flag is set. The value
 * comes from DeviceConfigure's private static values map under DID. While no DID is present the
 * fixed fallback is sent and stored in "DEVICE_ID", and it is looked up again on later calls. Once
 * a real DID has been sent, that one is kept. A second interceptor records each request and
 * answers "{}" so nothing leaves the process. The map is edited by reflection and restored in
 * finally so other tests see it unchanged.
 */
package app.net.interceptor

import app.common.AppPrefs
import com.qb.report.DeviceConfigure
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After the privacy agreement the deviceCode header comes from the device id cache, with its fallback kept and retried. */
@RunWith(RobolectricTestRunner::class)
class DeviceHeaderTest {

    @Test
    fun agreedDeviceCodeFallsBackUntilTheDidIsKnown() {
        var sent: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        // Makes one call and returns the header that was sent; closing the response frees the
        // connection.
        fun deviceCode(): String? {
            client.newCall(Request.Builder().url("http://localhost/api/").build()).execute().close()
            return sent!!.header("deviceCode")
        }
        @Suppress("UNCHECKED_CAST")
        val values = DeviceConfigure::class.java.getDeclaredField("values").apply { isAccessible = true }.get(null) as MutableMap<String, String?>
        // Removing DID makes the id look unknown; the old value is kept for restoring.
        val before = values.remove(DeviceConfigure.DID)
        try {
            AppPrefs.putBoolean("AGREE_PRIVATE_FLAG", true)
            assertEquals("ffffffffffffffffffffffff", deviceCode())
            assertEquals("ffffffffffffffffffffffff", AppPrefs.getString("DEVICE_ID"))
            DeviceConfigure.put(DeviceConfigure.DID, "did-7f3a")
            assertEquals("did-7f3a", deviceCode())
            assertEquals("did-7f3a", AppPrefs.getString("DEVICE_ID"))
            DeviceConfigure.put(DeviceConfigure.DID, "did-other")
            // A DID that changes after the first real one was sent is not picked up; the stored id
            // wins.
            assertEquals("did-7f3a", deviceCode())
        } finally {
            // Puts the map back exactly as it was, including leaving DID absent if it was absent.
            if (before == null) values.remove(DeviceConfigure.DID) else values[DeviceConfigure.DID] = before
        }
    }
}
