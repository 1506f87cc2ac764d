/*
 * One process-wide client forwards each command, tagged with the sender's package name, to the
 * server most recently connected. With no server, including after connect(null), the command is
 * logged and dropped, not queued.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.LogUtil;

public final class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();
    private CommandServer server;

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void connect(CommandServer server) {
        this.server = server;
    }

    public void sendCommandToServer(String pkgName, Command command) {
        if (this.server == null) {
            LogUtil.error("CommandClient", "no server connected, dropped " + command.getClass().getSimpleName());
            return;
        }
        this.server.onCommand(pkgName, command);
    }
}
