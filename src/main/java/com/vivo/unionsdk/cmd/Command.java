/*
 * Base for messages sent to the service: it carries a string parameter map, which is empty until
 * setCommandParams replaces it.
 */
package com.vivo.unionsdk.cmd;

import java.util.HashMap;
import java.util.Map;

public abstract class Command {
    private Map<String, String> params = new HashMap<String, String>();

    public void setCommandParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getCommandParams() {
        return params;
    }
}
