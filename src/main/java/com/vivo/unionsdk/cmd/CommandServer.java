package com.vivo.unionsdk.cmd;

// The vivo service app's side of the connection, handed in when it connects.
public interface CommandServer {
    /**
     * pkgName is the sending app's package; EventReporter passes context.getPackageName().
     */
    void onCommand(String pkgName, Command command);
}
