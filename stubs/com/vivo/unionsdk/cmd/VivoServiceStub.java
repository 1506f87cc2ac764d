package com.vivo.unionsdk.cmd;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the vivo service app, the other program that the SDK sends commands to: it only keeps what it receives.
public class VivoServiceStub implements CommandServer {
    public final List<String> pkgNames = new ArrayList<String>();
    public final List<Command> commands = new ArrayList<Command>();

    @Override
    public void onCommand(String pkgName, Command command) {
        pkgNames.add(pkgName);
        commands.add(command);
    }
}
