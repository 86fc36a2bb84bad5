/*
 * Holds seven string values of an activity reply: content, people, rule, title, count, slide
 * picture and time. Each value has a getter and a setter. count is kept as a string, so callers
 * convert it before doing any arithmetic.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class PartyResponse implements Serializable {

   /**
    * The accessors follow this exact spelling (getActivity_contrnt), so the field and its
    * accessors must be renamed together.
    */
   private String activity_contrnt;
   private String activity_people;
   private String activity_rule;
   private String activity_title;
   private String count;
   private String slide_pic;
   private String time;

    public String getActivity_rule() {
        return activity_rule;
    }

    public void setActivity_rule(String activity_rule) {
        this.activity_rule = activity_rule;
    }

    public String getActivity_people() {
        return activity_people;
    }

    public void setActivity_people(String activity_people) {
        this.activity_people = activity_people;
    }

    public String getActivity_contrnt() {
        return activity_contrnt;
    }

    public void setActivity_contrnt(String activity_contrnt) {
        this.activity_contrnt = activity_contrnt;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSlide_pic() {
        return slide_pic;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }




}
