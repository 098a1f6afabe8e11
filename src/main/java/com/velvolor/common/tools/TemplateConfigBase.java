package com.velvolor.common.tools;

import freemarker.template.Configuration;
import freemarker.template.Version;

/**
 * The template engine's configuration for a given engine version.
 */
public class TemplateConfigBase extends Configuration {
    public TemplateConfigBase(Version version) {
        super(version);
    }
}
