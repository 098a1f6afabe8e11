/*
 * Builds a VersionedTemplateConfig for the given FreeMarker Version, forwarding only that version.
 */
package com.velvolor.common.tools;

import freemarker.template.Version;

public class FreemarkerConfig extends VersionedTemplateConfig {
    public FreemarkerConfig(TagFactory tagFactory, Version version) {
        super(version);
    }
}
