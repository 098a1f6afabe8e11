/*
 * Entity base that prints its fields as Gson JSON and is Serializable.
 */
package com.normelor.base.framework;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 实体数据基类
 *
 */
public class BaseEntity implements Serializable {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
