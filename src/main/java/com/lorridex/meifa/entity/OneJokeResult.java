/*
 * Holds a reply made of one post, typed as Joke, and its comments as a list. Either field stays
 * null until its setter runs.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;
import java.util.List;

public class OneJokeResult implements Serializable {
    private Joke detail;
    private List<Comments> comments;

    public Joke getDetail() {
        return detail;
    }

    public void setDetail(Joke detail) {
        this.detail = detail;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }
}
