// Stand-in for androidx.databinding:viewbinding's ViewBinding (not served here): the interface
// every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
