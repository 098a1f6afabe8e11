package com.velvolor.common.tools;

import java.util.Map;

/**
 * Provides map representation of this object.
 */
public interface MapProvider {

    /**
     * Returns a map representation of this object.
     *
     * @return the Map
     */
    Map<String, Object> toMap();


}
