package com.velvolor.common.tools;

import freemarker.template.Version;

public class VersionedTemplateConfig extends TemplateConfigBase {
    public VersionedTemplateConfig(Version version)
    {
        super(version);
    }
}
