/*
 * Looks up the JSON of a remote config entry by id and turns it into an object using a new parser
 * of the given class. No config, or no entry for the id, gives null.
 */
package com.velvolor.common.tools;

import org.json.JSONObject;

/**
 * Finds the remote config with an id, parsed by the given JsonConfigParser type; null while the
 * remote config holds none.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Object getService(int id, Class<? extends JsonConfigParser<?>> parserType) {
        RemoteConfig config = RemoteConfigManager.getInstance().getConfig();
        JSONObject json = config == null ? null : config.getConfigJson(id);
        if (json == null) {
            return null;
        }
        try {
            // The parser class needs an accessible no-argument constructor. Reflection failures
            // become IllegalArgumentException naming the class, while errors from parseConfig pass
            // through unchanged.
            return parserType.newInstance().parseConfig(json);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(parserType.getName(), e);
        }
    }
}
