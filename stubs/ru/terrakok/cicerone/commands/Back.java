// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served by Maven Central): the members the app calls.
package ru.terrakok.cicerone.commands;

/** Goes back one screen. */
public class Back implements Command {
}
