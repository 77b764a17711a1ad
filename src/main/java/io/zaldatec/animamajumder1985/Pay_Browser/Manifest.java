/*
 * Declares one constant: the C2D message permission name as a string.
 */
package io.zaldatec.animamajumder1985.Pay_Browser;

public final class Manifest
{
	public static final class permission {
		public static final String C2D_MESSAGE="io.zaldatec.exampleuser.Pay_Browser.permission.C2D_MESSAGE";
	}
}
