package com.lorridex.meifa.personal.bean;

/**
 * 通用返回(无字段)
 */
public class PublicResponseBean {
}
