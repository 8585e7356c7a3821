// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served by Maven Central): the members the app calls.
package ru.terrakok.cicerone;

/** A navigation destination; its key defaults to the class name. */
public abstract class Screen {
    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
