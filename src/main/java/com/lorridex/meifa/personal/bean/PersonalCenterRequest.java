/*
 * Two string ids are fixed at construction; the class has no getters or setters to change them
 * later.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 个人中心参数: my_id 为查看者(空为自己)
 */
public class PersonalCenterRequest {
    private String user_id;
    private String my_id;

    public PersonalCenterRequest(String user_id, String my_id) {
        this.user_id = user_id;
        this.my_id = my_id;
    }
}
