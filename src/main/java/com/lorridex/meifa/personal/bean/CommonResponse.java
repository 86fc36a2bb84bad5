package com.lorridex.meifa.personal.bean;

/**
 * Description:通用返回类
 */

public class CommonResponse {
}
