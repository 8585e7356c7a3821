// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served by Maven Central): the members the app calls.
package ru.terrakok.cicerone;

/** Where a navigator is attached while its screen is resumed, and detached on pause. */
public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
