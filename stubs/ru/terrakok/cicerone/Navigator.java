// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served by Maven Central): the members the app calls.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Carries out navigation commands on the screen it is attached to. */
public interface Navigator {
    void applyCommands(Command[] commands);
}
