/*
 * Starts the Browser screen under Robolectric and prints its title, the Pay button's text and
 * state, and the web view's URL. When -Dpage is given, it stores page and pay in the two
 * databases, lets main-looper time pass so the clocks fire, and prints again.
 */
package io.zaldatec.animamajumder1985.Pay_Browser;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start: runs the Browser screen and prints what it shows; -Dpage and -Dpay fill the databases. */
@RunWith(RobolectricTestRunner.class)
public class BrowserStart
{
    @Test
    public void start()
    {
        // setup() takes the activity through creation, so $define and Initialize have run before
        // the first print.
        Browser browser = Robolectric.buildActivity(Browser.class).setup().get();
        print(browser);
        if (System.getProperty("page") != null)
        {
            // The tags "url" and "pay" must be the ones Clock1$Timer and Clock2$Timer read.
            browser.Firebase_DB1.StoreValue("url", System.getProperty("page"));
            browser.Firebase_DB2.StoreValue("pay", System.getProperty("pay", ""));
            // 10 seconds equals the clocks' 10000 ms interval, so each Timer fires once and its
            // database answer is applied.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            print(browser);
        }
    }

    /** The screen's views: 0 the button, 1 the web view. */
    static View view(Browser browser, int index)
    {
        // The content view holds one column, whose children follow the order in which $define
        // builds the components: Button1 first, then WebViewer1.
        return ((ViewGroup)((ViewGroup)browser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    static void print(Browser browser)
    {
        Button button = (Button)view(browser, 0);
        System.out.println("title: " + browser.getTitle() + "\nbutton: " + button.getText()
            + (button.isEnabled() ? " (enabled)" : " (disabled)") + "\npage: " + ((WebView)view(browser, 1)).getUrl());
    }
}
