// Stand-in for App Inventor's Component: what a screen and its parts are.
package com.google.appinventor.components.runtime;

public interface Component
{
}
