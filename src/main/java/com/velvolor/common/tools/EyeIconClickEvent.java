package com.velvolor.common.tools;

/**
 * The eye icon was clicked (a tab switch that should show no switch ad).
 */
public class EyeIconClickEvent {
}
