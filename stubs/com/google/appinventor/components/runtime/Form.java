// Stand-in for App Inventor's Form: a screen, one vertical column of its components' views.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public abstract class Form extends Activity implements Component
{
    private final List<String[]> registeredEvents = new ArrayList<>();
    private LinearLayout column;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        setContentView(column);
        $define();
        fireEvent(this, "Initialize");
    }

    public void onBackPressed()
    {
        if (!fireEvent(this, "BackPressed"))
        {
            super.onBackPressed();
        }
    }

    public abstract void $define();

    public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

    /** From now on, eventName of the component named componentName reaches dispatchEvent. */
    public void registerEvent(String componentName, String eventName)
    {
        registeredEvents.add(new String[] { componentName, eventName });
    }

    /** Hands the event to dispatchEvent under each name registered for it; true if one took it. */
    public boolean fireEvent(Component component, String eventName, Object... args)
    {
        boolean handled = false;
        for (String[] event : registeredEvents)
        {
            if (event[1].equals(eventName))
            {
                handled |= dispatchEvent(component, event[0], eventName, args);
            }
        }
        return handled;
    }

    void add(View view)
    {
        column.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void Title(String title)
    {
        setTitle(title);
    }
}
