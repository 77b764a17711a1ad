/*
 * Runs a one-screen app: a Pay button above a web view, whose page and pay link are read from two
 * FirebaseDB components each time one of two clocks fires. The constructor wraps every named
 * selector in a ModuleMethod. $define records handlers, components, globals and setup thunks in
 * the maps and lists below, then replays them in a fixed order. Events come in through
 * dispatchEvent, which finds the handler bound under "Component$Event", and failures become a
 * toast through processException and sendError. The static lambdas read components through the
 * static Browser field, so they work only after $define has set it.
 */
package io.zaldatec.animamajumder1985.Pay_Browser;

import android.util.Log;
import android.widget.Toast;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.FirebaseDB;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen Browser: its runtime, the blocks' registrations in $define and the event handlers.
 * Every procedure is reached through Browser$frame by its selector.
 */
public class Browser extends Form
{
    // Procedure names by selector; selector 4 is not handled by the frame.
    static final String NAMES[] = {
        null, "android-log-form", "add-to-form-environment", "lookup-in-form-environment", null,
        "is-bound-in-form-environment", "add-to-global-var-environment", "add-to-events", "add-to-components",
        "add-to-global-vars", "add-to-form-do-after-creation", "send-error", "process-exception", "dispatchEvent",
        "lookup-handler", "lambda2", "$define", "lambda3", "Browser$Initialize", "Browser$BackPressed", "lambda4",
        "lambda5", "Button1$Click", "lambda6", "lambda7", "lambda8", "lambda9", "lambda10", "lambda11",
        "lambda12", "lambda13", "Firebase_DB1$GotValue", "lambda14", "lambda15", "Clock1$Timer", "lambda16",
        "lambda17", "lambda18", "lambda19", "lambda20", "lambda21", "Firebase_DB2$GotValue", "lambda22",
        "lambda23", "Clock2$Timer"
    };

    /**
     * Set by $define to the screen being defined; the static lambdas reach components only through
     * it, so with two screens alive they act on the one defined last.
     */
    public static Browser Browser;
    public Button Button1;
    public WebViewer WebViewer1;
    public FirebaseDB Firebase_DB1;
    public Clock Clock1;
    public FirebaseDB Firebase_DB2;
    public Clock Clock2;

    /** The screen's procedures, indexed by selector. */
    public final ModuleMethod procedures[] = new ModuleMethod[NAMES.length];
    /**
     * Holds the screen under "Browser", each component under its name once built, and each handler
     * procedure under "Component$Event"; every key is made with Symbol.valueOf from the same
     * strings the lookups use.
     */
    final Map<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * Values of the g$ variables, first computed in $define and later changed by
     * Firebase_DB2$GotValue.
     */
    final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /**
     * These four lists only collect what $define registers, in that order: events hold {component,
     * event}, components hold {container, type name, component, init procedure}, globalVars hold
     * {name, value procedure}.
     */
    final List<Object[]> events = new ArrayList<>();
    final List<Object[]> components = new ArrayList<>();
    final List<Object[]> globalVars = new ArrayList<>();
    final List<Object> formDoAfterCreation = new ArrayList<>();

    public Browser()
    {
        Browser$frame frame = new Browser$frame();
        frame.$main = this;
        for (int selector = 1; selector < NAMES.length; selector++)
        {
            // Selectors 0 and 4 have no name, so procedures[0] and procedures[4] stay null.
            if (NAMES[selector] != null)
            {
                procedures[selector] = new ModuleMethod(frame, selector, NAMES[selector]);
            }
        }
    }

    public void addToFormEnvironment(Symbol name, Object value)
    {
        formEnvironment.put(name, value);
    }

    public Object lookupInFormEnvironment(Symbol name)
    {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
    {
        // HashMap gives the default only when the name is absent; a name bound to null gives null.
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name)
    {
        // True even when the bound value is null or false, which a lookup's result cannot tell
        // apart from an absent name.
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object value)
    {
        globalVarEnvironment.put(name, value);
    }

    public void addToEvents(Object component, Object event)
    {
        events.add(new Object[] { component, event });
    }

    public void addToComponents(Object container, Object type, Object name, Object initThunk)
    {
        components.add(new Object[] { container, type, name, initThunk });
    }

    public void addToGlobalVars(Object name, Object valueThunk)
    {
        globalVars.add(new Object[] { name, valueThunk });
    }

    public void addToFormDoAfterCreation(Object thunk)
    {
        formDoAfterCreation.add(thunk);
    }

    public Object lookupHandler(Object component, Object event)
    {
        // handler() binds the procedure under this same symbol; for example Button1 and Click give
        // Button1$Click, bound to procedures[22], while a pair with no handler gives
        // Boolean.FALSE.
        return lookupInFormEnvironment(Symbol.valueOf(component + "$" + event));
    }

    public boolean dispatchEvent(Component component, String componentName, String eventName, Object args[])
    {
        // The same event name may arrive here under another component's name; only the name bound
        // to the very object that fired passes, so a Clock1 Timer asked under Clock2 returns
        // false.
        if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component)
        {
            return false;
        }
        // A throwing handler, a call the procedure rejects, or a pair with no handler (the FALSE
        // default fails the cast) all end in a toast and false, so the event counts as unhandled.
        try
        {
            ((ModuleMethod)lookupHandler(componentName, eventName)).applyN(args);
            return true;
        }
        catch (Throwable throwable)
        {
            processException(throwable);
            return false;
        }
    }

    public void processException(Object ex)
    {
        // ex must be a Throwable; a null message shows as the text null.
        sendError(((Throwable)ex).getMessage());
    }

    public void sendError(Object error)
    {
        Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
    }

    public void androidLogForm(Object message)
    {
        Log.i("Browser", String.valueOf(message));
    }

    private Object global(String name)
    {
        // Names not yet set give null.
        return globalVarEnvironment.get(Symbol.valueOf(name));
    }

    private void handler(String component, String event, int selector)
    {
        // Both steps are needed: the binding lets dispatchEvent find the procedure, and the events
        // entry is what $define registers with the form.
        addToFormEnvironment(Symbol.valueOf(component + "$" + event), procedures[selector]);
        addToEvents(Symbol.valueOf(component), Symbol.valueOf(event));
    }

    private void component(String type, String name, int initSelector)
    {
        // Every component's container is the screen itself, and the type is a simple class name in
        // com.google.appinventor.components.runtime.
        addToComponents(Symbol.valueOf("Browser"), type, Symbol.valueOf(name), procedures[initSelector]);
    }

    /**
     * These thunks run in the order added, after every component's init procedure.
     */
    private void afterCreation(int... selectors)
    {
        for (int selector : selectors)
        {
            addToFormDoAfterCreation(procedures[selector]);
        }
    }

    public void $define()
    {
        // Must come before the replay below, because the static lambdas read components through
        // this field.
        Browser = this;
        // Needed before components are built: each constructor gets the value bound here, and
        // without it the lookup gives Boolean.FALSE, which the Form constructor cannot take.
        addToFormEnvironment(Symbol.valueOf("Browser"), this);
        // The interleaving below matters only within each list: the replay registers all events,
        // then builds all components, computes all globals, runs all init procedures, and last
        // runs all after-creation thunks.
        afterCreation(15);
        addToGlobalVars(Symbol.valueOf("g$payUrl"), procedures[17]);
        handler("Browser", "Initialize", 18);
        handler("Browser", "BackPressed", 19);
        // By NAMES, init procedure 20 is lambda4, which sets the text "Pay", and 21 and 23 to 26
        // set the disabled state, font size, width and colours afterwards.
        component("Button", "Button1", 20);
        afterCreation(21, 23, 24, 25, 26);
        handler("Button1", "Click", 22);
        component("WebViewer", "WebViewer1", 27);
        afterCreation(28);
        component("FirebaseDB", "Firebase_DB1", 29);
        addToGlobalVars(Symbol.valueOf("g$pageTag"), procedures[30]);
        handler("Firebase_DB1", "GotValue", 31);
        component("Clock", "Clock1", 32);
        afterCreation(33);
        handler("Clock1", "Timer", 34);
        // Clock1 is enabled (33) before Firebase_DB1's buckets are set (35, 36); both happen
        // within this one call, so its first Timer, 10000 ms later, finds them set.
        afterCreation(35, 36);
        component("FirebaseDB", "Firebase_DB2", 37);
        afterCreation(38, 39);
        addToGlobalVars(Symbol.valueOf("g$payTag"), procedures[40]);
        handler("Firebase_DB2", "GotValue", 41);
        component("Clock", "Clock2", 42);
        afterCreation(43);
        handler("Clock2", "Timer", 44);
        try
        {
            // Only names are needed here, so events are registered before any component exists.
            for (Object event[] : events)
            {
                registerEvent(event[0].toString(), event[1].toString());
            }
            for (Object component[] : components)
            {
                // Builds, for example, com.google.appinventor.components.runtime.Button through
                // its Form constructor, passing the screen found under the container symbol.
                Object made = Class.forName("com.google.appinventor.components.runtime." + component[1])
                    .getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol)component[0]));
                // The name must match a public field of Browser, such as Button1, or getField
                // throws and $define fails.
                getClass().getField(component[2].toString()).set(this, made);
                addToFormEnvironment((Symbol)component[2], made);
            }
            for (Object global[] : globalVars)
            {
                // Each global is computed once, after all components exist but before any init
                // procedure or after-creation thunk has set their properties.
                addToGlobalVarEnvironment((Symbol)global[0], ((ModuleMethod)global[1]).applyN());
            }
            for (Object component[] : components)
            {
                ((ModuleMethod)component[3]).applyN();
            }
            for (Object thunk : formDoAfterCreation)
            {
                ((ModuleMethod)thunk).applyN();
            }
        }
        catch (Throwable throwable)
        {
            // Any failure, such as a missing field or a rejected call, aborts the definition with
            // an unchecked exception instead of a toast.
            throw new RuntimeException(throwable);
        }
    }

    static Object lambda2()
    {
        Browser.Title("Pay Browser");
        return Values.empty;
    }

    static Object lambda3()
    {
        // By NAMES this is procedure 17, the first g$payUrl: empty, to match the Pay button's
        // disabled start.
        return "";
    }

    static Object lambda4()
    {
        Browser.Button1.Text("Pay");
        return Values.empty;
    }

    static Object lambda5()
    {
        Browser.Button1.Enabled(false);
        return Values.empty;
    }

    static Object lambda6()
    {
        Browser.Button1.FontSize(18);
        return Values.empty;
    }

    static Object lambda7()
    {
        Browser.Button1.Width(-2);
        return Values.empty;
    }

    static Object lambda8()
    {
        Browser.Button1.BackgroundColor(0xFF2196F3);
        return Values.empty;
    }

    static Object lambda9()
    {
        Browser.Button1.TextColor(0xFFFFFFFF);
        return Values.empty;
    }

    static Object lambda10()
    {
        Browser.WebViewer1.HomeUrl("https://www.example.com/");
        return Values.empty;
    }

    static Object lambda11()
    {
        Browser.WebViewer1.Height(-2);
        return Values.empty;
    }

    static Object lambda12()
    {
        Browser.Firebase_DB1.FirebaseURL("https://pay-browser.firebaseio.com/");
        return Values.empty;
    }

    static Object lambda13()
    {
        // Tag under which Clock1$Timer reads the page URL; anything storing a page for this screen
        // must use the same "url".
        return "url";
    }

    static Object lambda14()
    {
        // 10000 ms, so Firebase_DB1 is read again every 10 seconds while the timer is enabled.
        Browser.Clock1.TimerInterval(10000);
        return Values.empty;
    }

    static Object lambda15()
    {
        Browser.Clock1.TimerEnabled(true);
        return Values.empty;
    }

    static Object lambda16()
    {
        Browser.Firebase_DB1.DeveloperBucket("Pay_Browser");
        return Values.empty;
    }

    static Object lambda17()
    {
        Browser.Firebase_DB1.ProjectBucket("Browser");
        return Values.empty;
    }

    static Object lambda18()
    {
        Browser.Firebase_DB2.FirebaseURL("https://pay-browser.firebaseio.com/");
        return Values.empty;
    }

    static Object lambda19()
    {
        Browser.Firebase_DB2.DeveloperBucket("Pay_Browser");
        return Values.empty;
    }

    static Object lambda20()
    {
        Browser.Firebase_DB2.ProjectBucket("Pay");
        return Values.empty;
    }

    static Object lambda21()
    {
        return "pay";
    }

    static Object lambda22()
    {
        Browser.Clock2.TimerInterval(10000);
        return Values.empty;
    }

    static Object lambda23()
    {
        Browser.Clock2.TimerEnabled(true);
        return Values.empty;
    }

    /**
     * Reads both databases at once instead of waiting 10 seconds for the first Timers, and returns
     * Clock2$Timer's result.
     */
    public Object Browser$Initialize()
    {
        Clock1$Timer();
        return Clock2$Timer();
    }

    public Object Clock1$Timer()
    {
        Firebase_DB1.GetValue((String)global("g$pageTag"), WebViewer1.HomeUrl());
        return Values.empty;
    }

    public Object Clock2$Timer()
    {
        // The fallback "" means no pay link, which Firebase_DB2$GotValue turns into a disabled
        // button.
        Firebase_DB2.GetValue((String)global("g$payTag"), "");
        return Values.empty;
    }

    public Object Firebase_DB1$GotValue(Object tag, Object value)
    {
        // Loads only a changed URL, so a poll that returns the page already shown does not reload
        // it; the value must be a String for the cast below.
        if (!value.equals(WebViewer1.CurrentUrl()))
        {
            WebViewer1.GoToUrl((String)value);
        }
        return Values.empty;
    }

    public Object Firebase_DB2$GotValue(Object tag, Object value)
    {
        addToGlobalVarEnvironment(Symbol.valueOf("g$payUrl"), value);
        Button1.Enabled(!"".equals(value));
        return Values.empty;
    }

    public Object Button1$Click()
    {
        // Opens the link last kept by Firebase_DB2$GotValue, or the initial g$payUrl if no answer
        // has come yet.
        WebViewer1.GoToUrl((String)global("g$payUrl"));
        return Values.empty;
    }

    public Object Browser$BackPressed()
    {
        // Both branches return a value, so dispatchEvent reports the event as handled; when the
        // web view has no history left, the screen closes itself with finish().
        if (WebViewer1.CanGoBack())
        {
            WebViewer1.GoBack();
        } else
        {
            finish();
        }
        return Values.empty;
    }
}
