/*
 * A FreeMarker Configuration whose constructor passes the given Version straight to its
 * superclass.
 */
package com.velvolor.common.tools;

import freemarker.template.Configuration;
import freemarker.template.Version;

public class VersionedTemplateConfig extends Configuration {
    public VersionedTemplateConfig(Version version)
    {
        super(version);
    }
}
