/*
 * Abstract BaseRequest subclass with no members, giving device requests a shared type.
 */
package com.velvolor.common.tools;

import com.normelor.base.framework.BaseRequest;

public abstract class DeviceRequestBase extends BaseRequest{
}
