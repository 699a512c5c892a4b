/*
 * Cache for ImmersionBar's manager fragments, kept in maps keyed by framework or AndroidX
 * FragmentManager, plus pending maps keyed by tag string. Entries are removed by posting messages
 * to a handler on the main looper. handleMessage picks the map from msg.what and the key from
 * msg.obj, so removal runs on the main thread whichever thread posts the message.
 */
package app.immersion;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.RequestBarManagerFragment;
import com.gyf.immersionbar.SupportRequestBarManagerFragment;

import java.util.HashMap;
import java.util.Map;

public class BarManagerCache implements Handler.Callback {

    /**
     * Prefix built from ImmersionBar's class name, ending in a dot.
     */
    public final String FM_TAG = ImmersionBar.class.getName() + ".";

    /**
     * Holder idiom: the instance is created the first time SingletonHolder is accessed, and class
     * initialisation makes that happen only once.
     */
    public static class SingletonHolder {
        public static final BarManagerCache sInstance = new BarManagerCache();
    }

    /**
     * These HashMaps have no locking of their own; the handler below removes entries from them on
     * the main thread.
     */
    public final Map<FragmentManager, RequestBarManagerFragment>
            mFragmentManagerMap = new HashMap<>();
    public final Map<androidx.fragment.app.FragmentManager, SupportRequestBarManagerFragment>
            mSupportRequestImmersionManagerMap = new HashMap<>();
    public final Map<String, RequestBarManagerFragment>
            mPendingFragmentManagerMap = new HashMap<>();
    public final Map<String, SupportRequestBarManagerFragment>
            mSupportPendingRequestImmersionManagerMap = new HashMap<>();

    /**
     * Codes read from msg.what, each selecting the map to remove from.
     */
    private static final int ID_REMOVE_FRAMEWORK_MANAGER_FRAGMENT = 1;
    private static final int ID_REMOVE_SUPPORT_REQUEST_MANAGER_FRAGMENT = 2;
    private static final int ID_REMOVE_FRAMEWORK_PENDING_MANAGER_FRAGMENT = 3;
    private static final int ID_REMOVE_SUPPORT_PENDING_REQUEST_MANAGER_FRAGMENT = 4;

    /**
     * Bound to the main looper with this object as its callback, so posted removal messages run
     * handleMessage on the main thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    private BarManagerCache() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean handleMessage(Message msg) {
        Object tag = null;
        // Returning false for an unknown code lets the Handler fall back to its own handleMessage.
        boolean handled = true;
        switch (msg.what) {
            case ID_REMOVE_FRAMEWORK_MANAGER_FRAGMENT:
                // msg.obj must match the key type of the chosen map, or the cast throws; for
                // example, code 2 with an AndroidX FragmentManager removes that manager's entry
                // from the support map.
                tag = (FragmentManager) msg.obj;
                mFragmentManagerMap.remove(tag);
                break;
            case ID_REMOVE_SUPPORT_REQUEST_MANAGER_FRAGMENT:
                tag = (androidx.fragment.app.FragmentManager) msg.obj;
                mSupportRequestImmersionManagerMap.remove(tag);
                break;
            case ID_REMOVE_FRAMEWORK_PENDING_MANAGER_FRAGMENT:
                tag = (String) msg.obj;
                mPendingFragmentManagerMap.remove(tag);
                break;
            case ID_REMOVE_SUPPORT_PENDING_REQUEST_MANAGER_FRAGMENT:
                tag = (String) msg.obj;
                mSupportPendingRequestImmersionManagerMap.remove(tag);
                break;
            default:
                handled = false;
        }
        return handled;
    }
}
