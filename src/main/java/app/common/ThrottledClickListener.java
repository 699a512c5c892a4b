/*
 * Wraps a click action and throttles it through static state in ClickThrottle, which every
 * instance shares. A click for a different view, compared by hash code, always runs the action. A
 * repeat for the same view runs only when more than one second has passed since the last recorded
 * click.
 */
package app.common;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ThrottledClickListener implements View.OnClickListener
{

    /*==============================Variable============================*/
    public final View view;
    public final Function0 clickAction;

    /*==============================Function============================*/
    public ThrottledClickListener(View view, Function0 clickAction)
    {
        this.view = view;
        this.clickAction = clickAction;
    }

    @Override
    public final void onClick(View input)
    {
        // a repeated click on the same view is ignored for one second
        if(view.hashCode() != ClickThrottle.lastViewHash)
        {
            ClickThrottle.lastViewHash = view.hashCode();
            ClickThrottle.lastClickTime = System.currentTimeMillis();
            clickAction.invoke();
        }
        else if(System.currentTimeMillis() - ClickThrottle.lastClickTime > 1000L)
        {
            ClickThrottle.lastClickTime = System.currentTimeMillis();
            clickAction.invoke();
        }
    }

} /*----- End of class ThrottledClickListener -----*/
