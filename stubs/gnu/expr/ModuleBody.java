// Stand-in for Kawa's gnu.expr.ModuleBody: a module's procedures, by selector; these defaults reject it.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody
{
    public static final int NO_SUCH_SELECTOR = -1;

    public Object apply0(ModuleMethod method) throws Throwable
    {
        throw new IllegalArgumentException(method + ": no such selector");
    }

    /**
     * Unlike apply0, apply1, apply2 and apply4 declare no Throwable in this stub; Kawa declares it
     * on each.
     */
    public Object apply1(ModuleMethod method, Object arg1)
    {
        throw new IllegalArgumentException(method + ": no such selector");
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    {
        throw new IllegalArgumentException(method + ": no such selector");
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        throw new IllegalArgumentException(method + ": no such selector");
    }

    public int match0(ModuleMethod method, CallContext context)
    {
        return NO_SUCH_SELECTOR;
    }

    public int match1(ModuleMethod method, Object arg1, CallContext context)
    {
        return NO_SUCH_SELECTOR;
    }

    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
    {
        return NO_SUCH_SELECTOR;
    }

    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
    {
        return NO_SUCH_SELECTOR;
    }
}
