// Stand-in for Kawa's gnu.expr.ModuleMethod: a module's procedure; a call runs match, then apply.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleMethod
{
    private final ModuleBody module;
    public final int selector;
    private final String name;

    public ModuleMethod(ModuleBody module, int selector, String name)
    {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /** Calls the procedure with 0, 1, 2 or 4 arguments; a nonzero match code rejects the call. */
    public Object applyN(Object... args) throws Throwable
    {
        CallContext c = new CallContext();
        int code;
        switch (args.length)
        {
        case 0:
            code = module.match0(this, c);
            break;
        case 1:
            code = module.match1(this, args[0], c);
            break;
        case 2:
            code = module.match2(this, args[0], args[1], c);
            break;
        case 4:
            code = module.match4(this, args[0], args[1], args[2], args[3], c);
            break;
        // Three arguments, and more than four, are rejected here; Kawa's ModuleMethod also handles
        // them, through match3 and matchN.
        default:
            code = ModuleBody.NO_SUCH_SELECTOR;
        }
        if (code != 0)
        {
            throw new IllegalArgumentException(name + ": call rejected, code " + code);
        }
        switch (c.pc)
        {
        case 0:
            return module.apply0(this);
        case 1:
            return module.apply1(this, c.value1);
        case 2:
            return module.apply2(this, c.value1, c.value2);
        default:
            return module.apply4(this, c.value1, c.value2, c.value3, c.value4);
        }
    }

    public String toString()
    {
        return name;
    }
}
