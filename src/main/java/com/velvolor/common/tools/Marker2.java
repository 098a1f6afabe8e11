package com.velvolor.common.tools;

public interface Marker2 {
}
