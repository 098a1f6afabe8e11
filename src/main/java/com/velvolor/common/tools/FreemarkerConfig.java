package com.velvolor.common.tools;

import freemarker.template.Version;

public class FreemarkerConfig extends VersionedConfiguration {
    public FreemarkerConfig(TagFactory tagFactory, Version version) {
        super(version);
    }
}
