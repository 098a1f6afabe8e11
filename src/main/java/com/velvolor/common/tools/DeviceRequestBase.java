package com.velvolor.common.tools;

/**
 * Abstract subclass of BaseRequest that adds no members.
 */
public abstract class DeviceRequestBase extends BaseRequest{
}
