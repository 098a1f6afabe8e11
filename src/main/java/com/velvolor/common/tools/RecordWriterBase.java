package com.velvolor.common.tools;

/**
 * Base of the encoders that write records through a ProtoWriter.
 */
public abstract class RecordWriterBase {
}
