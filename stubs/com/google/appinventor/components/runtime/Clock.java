// Stand-in for App Inventor's Clock: fires Timer every TimerInterval ms on the main looper while enabled.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock implements Component, Runnable
{
    private final Form form;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval = 1000;

    public Clock(Form form)
    {
        this.form = form;
    }

    public void TimerInterval(int milliseconds)
    {
        interval = milliseconds;
    }

    public void TimerEnabled(boolean enabled)
    {
        handler.removeCallbacks(this);
        if (enabled)
        {
            handler.postDelayed(this, interval);
        }
    }

    public void run()
    {
        handler.postDelayed(this, interval);
        form.fireEvent(this, "Timer");
    }
}
