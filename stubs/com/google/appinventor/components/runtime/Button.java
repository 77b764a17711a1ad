// Stand-in for App Inventor's Button, on an Android button; a tap fires Click.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

public class Button implements Component
{
    private final android.widget.Button view;

    public Button(Form form)
    {
        view = new android.widget.Button(form);
        view.setOnClickListener(v -> form.fireEvent(this, "Click"));
        form.add(view);
    }

    public void Text(String text)
    {
        view.setText(text);
    }

    public void Enabled(boolean enabled)
    {
        view.setEnabled(enabled);
    }

    public void FontSize(float size)
    {
        view.setTextSize(size);
    }

    /** -2 fills the parent; other values are pixels. */
    public void Width(int width)
    {
        // Here -1, App Inventor's automatic width, passes to Android as MATCH_PARENT and fills the
        // parent.
        view.setLayoutParams(
            new LinearLayout.LayoutParams(width == -2 ? LayoutParams.MATCH_PARENT : width, LayoutParams.WRAP_CONTENT));
    }

    public void BackgroundColor(int argb)
    {
        view.setBackgroundColor(argb);
    }

    public void TextColor(int argb)
    {
        view.setTextColor(argb);
    }
}
