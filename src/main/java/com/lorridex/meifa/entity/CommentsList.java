/*
 * Wraps the list of comments of one reply. The list is null until setComments runs, since the
 * field has no initializer.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;
import java.util.List;

public class CommentsList implements Serializable {
    private List<Comments> comments;

    public List<Comments> getComments() {
        return comments;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }
}
