/*
 * Consumes the initial Back key press of a dialog by returning true, so the dialog's own Back
 * handling does not run; any other key returns false.
 */
package app.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener
{

    //single instance
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
    {
        // Auto-repeated Back events, with a repeat count above zero, are not consumed.
        if((keyCode == KeyEvent.KEYCODE_BACK)
        && (keyEvent.getRepeatCount() == 0))
        {
            return true;
        }
        return false;
    }
} /*----- End of class BackKeyListener -----*/
