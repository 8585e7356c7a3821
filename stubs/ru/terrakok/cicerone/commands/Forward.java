// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served by Maven Central): the members the app calls.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Opens a new screen on top. */
public class Forward implements Command {
    private final Screen screen;

    public Forward(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
