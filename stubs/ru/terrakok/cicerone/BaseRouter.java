// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served by Maven Central): the members the app calls.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Base of routers: sends command batches through its command buffer. */
public abstract class BaseRouter {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}
