package com.normelor.base.framework;

/**
 * 请求数据基类
 *
 */
public class BaseRequest extends BaseEntity {
}
