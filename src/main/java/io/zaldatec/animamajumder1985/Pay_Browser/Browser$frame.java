/*
 * Routes calls on a Kawa ModuleMethod to the matching Browser member, chosen by the method's
 * selector number and its argument count. For each argument count, the matchN method checks
 * argument types and, if they pass, loads the arguments, the method and the count into the
 * CallContext. The applyN method then casts the arguments and calls the form member through $main
 * or a static Browser lambda. Selectors a method does not handle go to the ModuleBody superclass.
 * The $main field is the only state, and every call that is not a lambda goes through it.
 */
package io.zaldatec.animamajumder1985.Pay_Browser;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Each selector here has one Browser target, but a selector can appear under more than one
 * argument count, as 3 does for one and two arguments.
 */
public class Browser$frame extends ModuleBody
{

    /**
     * Handles one-argument calls. The casts mirror the instanceof checks in match1, so a WrongType
     * here only happens when apply1 is reached without match1; for example, a String passed for
     * selector 3 reports argument 1 of lookup-in-form-environment.
     */
    public Object apply1(ModuleMethod modulemethod, Object arg1)
    {
        // Any throwable from a cast or a Browser call leaves through rethrow$, so checked
        // exceptions pass up without being wrapped.
        try
        {
            Symbol symbol;
            // Selectors 10, 11, 12 and 1 take any object and return Values.empty, the no-value
            // result, because their Browser targets return nothing.
            switch (modulemethod.selector)
            {
            case 3: // '\003'
                try
                {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException classcastexception)
                {
                    throw new WrongType(classcastexception, "lookup-in-form-environment", 1, arg1);
                }
                return $main.lookupInFormEnvironment(symbol);

            case 5: // '\005'
                try
                {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException classcastexception)
                {
                    throw new WrongType(classcastexception, "is-bound-in-form-environment", 1, arg1);
                }
                // The Java boolean is turned into the shared Boolean constants so the caller
                // receives an object.
                if ($main.isBoundInFormEnvironment(symbol))
                {
                    return Boolean.TRUE;
                } else
                {
                    return Boolean.FALSE;
                }

            case 10: // '\n'
                $main.addToFormDoAfterCreation(arg1);
                return Values.empty;

            case 11: // '\013'
                $main.sendError(arg1);
                return Values.empty;

            case 12: // '\f'
                $main.processException(arg1);
                return Values.empty;

            case 1: // '\001'
                $main.androidLogForm(arg1);
                return Values.empty;
            }
            // Selectors not listed above are left to the default handling in ModuleBody.
            return super.apply1(modulemethod, arg1);
        }
        catch (Throwable throwable)
        {
            throw rethrow$(throwable);
        }
    }

    /**
     * Decides whether a one-argument call can go ahead: 0 means accepted and a negative code means
     * rejected. On acceptance it sets value1, proc and pc, where pc holds the argument count, 1
     * here.
     */
    public int match1(ModuleMethod modulemethod, Object arg1, CallContext callcontext)
    {
        switch (modulemethod.selector)
        {
        case 3: // '\003'
            // Only selectors 3 and 5 restrict their argument, to a Symbol; a non-Symbol returns
            // -786431 and leaves the CallContext untouched.
            if (!(arg1 instanceof Symbol))
            {
                return -786431;
            } else
            {
                callcontext.value1 = arg1;
                callcontext.proc = modulemethod;
                callcontext.pc = 1;
                return 0;
            }

        case 5: // '\005'
            if (!(arg1 instanceof Symbol))
            {
                return -786431;
            } else
            {
                callcontext.value1 = arg1;
                callcontext.proc = modulemethod;
                callcontext.pc = 1;
                return 0;
            }

        // Selectors 10, 11, 12 and 1 accept any value, so these branches cannot reject.
        case 10: // '\n'
            callcontext.value1 = arg1;
            callcontext.proc = modulemethod;
            callcontext.pc = 1;
            return 0;

        case 11: // '\013'
            callcontext.value1 = arg1;
            callcontext.proc = modulemethod;
            callcontext.pc = 1;
            return 0;

        case 12: // '\f'
            callcontext.value1 = arg1;
            callcontext.proc = modulemethod;
            callcontext.pc = 1;
            return 0;

        case 1: // '\001'
            callcontext.value1 = arg1;
            callcontext.proc = modulemethod;
            callcontext.pc = 1;
            return 0;
        }
        return super.match1(modulemethod, arg1, callcontext);
    }

    /**
     * Handles two-argument calls. Selectors 2, 3 and 6 need a Symbol as the first argument; the
     * others pass both arguments through unchecked.
     */
    public Object apply2(ModuleMethod modulemethod, Object arg1, Object arg2)
    {
        try
        {
            Symbol symbol;
            switch (modulemethod.selector)
            {
            case 2: // '\002'
                try
                {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException classcastexception)
                {
                    throw new WrongType(classcastexception, "add-to-form-environment", 1, arg1);
                }
                $main.addToFormEnvironment(symbol, arg2);
                return Values.empty;

            // Same name as the one-argument selector 3, with arg2 passed on as the extra argument
            // of the two-argument lookupInFormEnvironment.
            case 3: // '\003'
                try
                {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException classcastexception)
                {
                    throw new WrongType(classcastexception, "lookup-in-form-environment", 1, arg1);
                }
                return $main.lookupInFormEnvironment(symbol, arg2);

            case 6: // '\006'
                try
                {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException classcastexception)
                {
                    throw new WrongType(classcastexception, "add-to-global-var-environment", 1, arg1);
                }
                $main.addToGlobalVarEnvironment(symbol, arg2);
                return Values.empty;

            // Returns the result of lookupHandler as it is, unlike the store calls around it,
            // which return Values.empty.
            case 14: // '\016'
                return $main.lookupHandler(arg1, arg2);

            case 7: // '\007'
                $main.addToEvents(arg1, arg2);
                return Values.empty;

            // Both Firebase handlers return whatever the Browser event method returns.
            case 31: // '\037'
                return $main.Firebase_DB1$GotValue(arg1, arg2);

            case 41: // ')'
                return $main.Firebase_DB2$GotValue(arg1, arg2);

            case 9: // '\t'
                $main.addToGlobalVars(arg1, arg2);
                return Values.empty;
            }
            return super.apply2(modulemethod, arg1, arg2);
        }
        catch (Throwable throwable)
        {
            throw rethrow$(throwable);
        }
    }

    /**
     * Covers the same selectors as apply2; both value slots are filled and pc is set to 2 before
     * accepting.
     */
    public int match2(ModuleMethod modulemethod, Object arg1, Object arg2, CallContext callcontext)
    {
        switch (modulemethod.selector)
        {
        case 3: // '\003'
            // For selectors 3, 2 and 6 only the first argument is type-checked; arg2 may be
            // anything.
            if (!(arg1 instanceof Symbol))
            {
                return -786431;
            } else
            {
                callcontext.value1 = arg1;
                callcontext.value2 = arg2;
                callcontext.proc = modulemethod;
                callcontext.pc = 2;
                return 0;
            }

        case 2: // '\002'
            if (!(arg1 instanceof Symbol))
            {
                return -786431;
            } else
            {
                callcontext.value1 = arg1;
                callcontext.value2 = arg2;
                callcontext.proc = modulemethod;
                callcontext.pc = 2;
                return 0;
            }

        case 6: // '\006'
            if (!(arg1 instanceof Symbol))
            {
                return -786431;
            } else
            {
                callcontext.value1 = arg1;
                callcontext.value2 = arg2;
                callcontext.proc = modulemethod;
                callcontext.pc = 2;
                return 0;
            }

        case 14: // '\016'
            callcontext.value1 = arg1;
            callcontext.value2 = arg2;
            callcontext.proc = modulemethod;
            callcontext.pc = 2;
            return 0;

        case 7: // '\007'
            callcontext.value1 = arg1;
            callcontext.value2 = arg2;
            callcontext.proc = modulemethod;
            callcontext.pc = 2;
            return 0;

        case 31: // '\037'
            callcontext.value1 = arg1;
            callcontext.value2 = arg2;
            callcontext.proc = modulemethod;
            callcontext.pc = 2;
            return 0;

        case 41: // ')'
            callcontext.value1 = arg1;
            callcontext.value2 = arg2;
            callcontext.proc = modulemethod;
            callcontext.pc = 2;
            return 0;

        case 9: // '\t'
            callcontext.value1 = arg1;
            callcontext.value2 = arg2;
            callcontext.proc = modulemethod;
            callcontext.pc = 2;
            return 0;
        }
        return super.match2(modulemethod, arg1, arg2, callcontext);
    }

    /**
     * Handles four-argument calls. Selector 8 forwards all four arguments unchanged; selector 13
     * casts each argument in turn and stops at the first mismatch.
     */
    public Object apply4(ModuleMethod modulemethod, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        try
        {
            Component component;
            switch (modulemethod.selector)
            {
            case 8: // '\b'
                $main.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;

            case 13: // '\r'
                try
                {
                    component = (Component)arg1;
                }
                catch (ClassCastException classcastexception)
                {
                    // The number passed to WrongType is the 1-based position of the failing
                    // argument, so each cast below reports 2, 3 and 4.
                    throw new WrongType(classcastexception, "dispatchEvent", 1, arg1);
                }
                String componentName;
                String eventName;
                Object args[];
                try
                {
                    componentName = (String)arg2;
                }
                catch (ClassCastException classcastexception)
                {
                    throw new WrongType(classcastexception, "dispatchEvent", 2, arg2);
                }
                try
                {
                    eventName = (String)arg3;
                }
                catch (ClassCastException classcastexception)
                {
                    throw new WrongType(classcastexception, "dispatchEvent", 3, arg3);
                }
                try
                {
                    args = (Object[])arg4;
                }
                catch (ClassCastException classcastexception)
                {
                    throw new WrongType(classcastexception, "dispatchEvent", 4, arg4);
                }
                // The boolean result of dispatchEvent is turned into a Boolean for the caller.
                if ($main.dispatchEvent(component, componentName, eventName, args))
                {
                    return Boolean.TRUE;
                } else
                {
                    return Boolean.FALSE;
                }
            }
            return super.apply4(modulemethod, arg1, arg2, arg3, arg4);
        }
        catch (Throwable throwable)
        {
            throw rethrow$(throwable);
        }
    }

    /**
     * Checks the arguments of selector 13 left to right, storing each value slot as its check
     * passes. The rejection code rises by one per position: a bad eventName (argument 3) gives
     * -786429 with value1 and value2 already written. proc and pc are only set once all four
     * checks pass.
     */
    public int match4(ModuleMethod modulemethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callcontext)
    {
        switch (modulemethod.selector)
        {
        case 13: // '\r'
            if (!(arg1 instanceof Component))
            {
                return -786431;
            }
            callcontext.value1 = arg1;
            if (!(arg2 instanceof String))
            {
                return -786430;
            }
            callcontext.value2 = arg2;
            if (!(arg3 instanceof String))
            {
                return -786429;
            }
            callcontext.value3 = arg3;
            // args must be an actual Object array; a list or other collection is rejected here.
            if (!(arg4 instanceof Object[]))
            {
                return -786428;
            } else
            {
                callcontext.value4 = arg4;
                callcontext.proc = modulemethod;
                callcontext.pc = 4;
                return 0;
            }

        // Selector 8 accepts any four values, with no type checks.
        case 8: // '\b'
            callcontext.value1 = arg1;
            callcontext.value2 = arg2;
            callcontext.value3 = arg3;
            callcontext.value4 = arg4;
            callcontext.proc = modulemethod;
            callcontext.pc = 4;
            return 0;
        }
        return super.match4(modulemethod, arg1, arg2, arg3, arg4, callcontext);
    }

    /**
     * Handles zero-argument calls without a try block; the throws Throwable clause lets exceptions
     * pass straight out. Most selectors run a static Browser.lambdaN, which does not touch $main.
     * Selectors 22, 44, 34, 18 and 19 call event handlers through $main, so they need it set.
     */
    public Object apply0(ModuleMethod modulemethod)
        throws Throwable
    {
        switch (modulemethod.selector)
        {
        case 15: // '\017'
            return Browser.lambda2();

        case 17: // '\021'
            return Browser.lambda3();

        case 20: // '\024'
            return Browser.lambda4();

        case 21: // '\025'
            return Browser.lambda5();

        case 23: // '\027'
            return Browser.lambda6();

        case 24: // '\030'
            return Browser.lambda7();

        case 25: // '\031'
            return Browser.lambda8();

        case 26: // '\032'
            return Browser.lambda9();

        case 27: // '\033'
            return Browser.lambda10();

        case 28: // '\034'
            return Browser.lambda11();

        case 29: // '\035'
            return Browser.lambda12();

        case 30: // '\036'
            return Browser.lambda13();

        case 32: // ' '
            return Browser.lambda14();

        case 33: // '!'
            return Browser.lambda15();

        case 35: // '#'
            return Browser.lambda16();

        case 36: // '$'
            return Browser.lambda17();

        case 37: // '%'
            return Browser.lambda18();

        case 38: // '&'
            return Browser.lambda19();

        case 39: // '\''
            return Browser.lambda20();

        case 40: // '('
            return Browser.lambda21();

        case 42: // '*'
            return Browser.lambda22();

        case 43: // '+'
            return Browser.lambda23();

        case 22: // '\026'
            return $main.Button1$Click();

        case 44: // ','
            return $main.Clock2$Timer();

        case 34: // '"'
            return $main.Clock1$Timer();

        case 18: // '\022'
            return $main.Browser$Initialize();

        case 19: // '\023'
            return $main.Browser$BackPressed();

        // Selector 16 calls $define for its effect and returns Values.empty instead of a result.
        case 16: // '\020'
            $main.$define();
            return Values.empty;
        }
        return super.apply0(modulemethod);
    }

    /**
     * Accepts every selector that apply0 handles; with no arguments to check, only proc and pc = 0
     * are set.
     */
    public int match0(ModuleMethod modulemethod, CallContext callcontext)
    {
        switch (modulemethod.selector)
        {
        case 15: // '\017'
        case 17: // '\021'
        case 20: // '\024'
        case 21: // '\025'
        case 23: // '\027'
        case 24: // '\030'
        case 25: // '\031'
        case 26: // '\032'
        case 27: // '\033'
        case 28: // '\034'
        case 29: // '\035'
        case 30: // '\036'
        case 32: // ' '
        case 33: // '!'
        case 35: // '#'
        case 36: // '$'
        case 37: // '%'
        case 38: // '&'
        case 39: // '\''
        case 40: // '('
        case 42: // '*'
        case 43: // '+'
        case 22: // '\026'
        case 44: // ','
        case 34: // '"'
        case 18: // '\022'
        case 19: // '\023'
        case 16: // '\020'
            callcontext.proc = modulemethod;
            callcontext.pc = 0;
            return 0;
        }
        return super.match0(modulemethod, callcontext);
    }

    // Rethrows any throwable unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The cast to T is erased, so no check happens at run time and the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // rethrow$(...), so Java's flow analysis sees that the branch ends there.
        throw (T) thrown;
    }

    /**
     * The Browser form that the selectors other than lambdas call into; nothing in this class
     * assigns it, so it must be set before those calls.
     */
    Browser $main;

    /**
     * Leaves $main null; whoever creates the frame has to assign it.
     */
    public Browser$frame()
    {
    }
}
