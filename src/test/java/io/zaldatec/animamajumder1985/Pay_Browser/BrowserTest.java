/*
 * Checks the Browser screen end to end under Robolectric: its start state, page polling, the pay
 * link, back handling, error toasts, and procedures called through their selectors. start() clears
 * the shared FirebaseDB tables, stores values, and recreates the screen so that Initialize reads
 * them at once. store() then plays later database changes and advances the looper far enough for
 * each clock's Timer to fire once.
 */
package io.zaldatec.animamajumder1985.Pay_Browser;

import static io.zaldatec.animamajumder1985.Pay_Browser.BrowserStart.view;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.google.appinventor.components.runtime.FirebaseDB;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest
{
    /**
     * HOME is WebViewer1's home URL, the page shown when Firebase_DB1 holds no "url".
     */
    static final String HOME = "https://www.example.com/", A = "https://a.example/", B = "https://b.example/";

    /** Starts the screen with the databases' values, page and pay (null: none). */
    static Browser start(String page, String pay)
    {
        // The tables are static and outlive each screen, so without clearing them one test's
        // values would reach the next.
        FirebaseDB.tables.clear();
        ActivityController<Browser> controller = Robolectric.buildActivity(Browser.class).setup();
        store(controller.get(), page, pay);
        // Values stored after creation are read only by the next Initialize or Timer, so the
        // screen is recreated to show them without waiting.
        return controller.recreate().get();
    }

    /** Plays the databases' owner, then lets the clocks fire. */
    static void store(Browser browser, String page, String pay)
    {
        if (page != null)
        {
            browser.Firebase_DB1.StoreValue("url", page);
        }
        if (pay != null)
        {
            browser.Firebase_DB2.StoreValue("pay", pay);
        }
        // 10 seconds is one TimerInterval, enough for one Timer from each clock.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    static WebView webView(Browser browser)
    {
        return (WebView)view(browser, 1);
    }

    @Test
    public void startShowsTitleDisabledPayAndHomePage()
    {
        Browser browser = start(null, null);
        assertEquals("Pay Browser", browser.getTitle());
        android.widget.Button pay = (android.widget.Button)view(browser, 0);
        assertEquals("Pay", pay.getText().toString());
        assertFalse(pay.isEnabled());
        // Nothing stored, so Clock1's fallback, the home URL, stays loaded.
        assertEquals(HOME, webView(browser).getUrl());
        // With A and B stored, Initialize loads A and enables Pay without any Timer.
        browser = start(A, B);
        assertEquals(A, webView(browser).getUrl());
        assertTrue(view(browser, 0).isEnabled());
    }

    @Test
    public void pageFollowsFirebaseDB1AndIsNotReloaded()
    {
        Browser browser = start(A, null);
        store(browser, B, null);
        assertEquals(B, webView(browser).getUrl());
        // Makes A the web view's current page, so storing A again equals CurrentUrl and nothing is
        // loaded; the last load stays B.
        shadowOf(webView(browser)).pushEntryToHistory(A);
        store(browser, A, null);
        assertEquals(B, shadowOf(webView(browser)).getLastLoadedUrl());
    }

    @Test
    public void payPageEnablesPayAndATapOpensIt()
    {
        Browser browser = start(null, "");
        assertFalse(view(browser, 0).isEnabled());
        store(browser, null, B);
        // performClick returns true only when a click listener ran, here the one that fires Click.
        assertTrue(view(browser, 0).performClick());
        assertEquals(B, webView(browser).getUrl());
    }

    @Test
    public void backGoesBackOrClosesTheScreen()
    {
        Browser browser = start(null, null);
        shadowOf(webView(browser)).pushEntryToHistory(HOME);
        shadowOf(webView(browser)).pushEntryToHistory(A);
        // With HOME and A in the history, the first back goes to HOME, and the second finds no
        // earlier page and finishes the screen.
        browser.onBackPressed();
        assertEquals(HOME, webView(browser).getUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void errorsAreShown() throws Throwable
    {
        Browser browser = start(null, null);
        // The Click procedure rejects a call with one argument; dispatchEvent catches that,
        // returns false and toasts the rejection message built by applyN.
        assertFalse(browser.dispatchEvent(browser.Button1, "Button1", "Click", new Object[] { "x" }));
        assertEquals("Button1$Click: call rejected, code -1", ShadowToast.getTextOfLatestToast());
        // By the expected toast, procedure 12 hands its argument to processException, which shows
        // the message.
        browser.procedures[12].applyN(new IllegalStateException("broken"));
        assertEquals("broken", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proceduresRunThroughTheFrame() throws Throwable
    {
        Browser browser = start(null, B);
        ModuleMethod procedures[] = browser.procedures;
        Symbol name = Symbol.valueOf("name");
        // An unbound name gives false with one argument and the given default with two.
        assertEquals(false, procedures[3].applyN(name));
        assertEquals("default", procedures[3].applyN(name, "default"));
        assertEquals(false, procedures[5].applyN(name));
        procedures[2].applyN(name, "value");
        assertEquals(true, procedures[5].applyN(name));
        assertEquals("value", procedures[3].applyN(name));
        // lookupHandler returns the very procedure that handler() bound for Button1 and Click.
        assertSame(procedures[22], procedures[14].applyN("Button1", "Click"));
        // Clock1 is not the object bound to Button1, so dispatchEvent refuses and the page stays
        // HOME.
        assertEquals(false, procedures[13].applyN(browser.Clock1, "Button1", "Click", new Object[0]));
        assertEquals(HOME, webView(browser).getUrl());
        // With Button1 itself the Click handler runs and opens B, the pay link read at start.
        assertEquals(true, procedures[13].applyN(browser.Button1, "Button1", "Click", new Object[0]));
        assertEquals(B, webView(browser).getUrl());
        // A String where a Symbol is expected, and "x" where an argument array is expected, are
        // rejected with these codes.
        assertRejected(-786431, () -> procedures[3].applyN("name"));
        assertRejected(-786428, () -> procedures[13].applyN(browser.Button1, "Button1", "Click", "x"));
    }

    static void assertRejected(int code, ThrowingRunnable call)
    {
        // applyN's rejection message ends with "code " and the match code, so the code is checked
        // from the message's end.
        assertTrue(assertThrows(IllegalArgumentException.class, call).getMessage().endsWith("code " + code));
    }
}
