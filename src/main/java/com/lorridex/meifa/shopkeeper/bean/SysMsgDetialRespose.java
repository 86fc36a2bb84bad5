/*
 * Wraps the detail of a system message in one nested Comment. Comment's fields have getters only,
 * so outside code can read its id, the two nicknames, the content and the title, but cannot build
 * or change one.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class SysMsgDetialRespose implements Serializable {
    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Static, so it can exist without an outer instance. It is Serializable because serializing
     * the outer object also writes this field.
     */
    public static class Comment implements Serializable {
        private String _id;
        private String user_nicename;
        private String content;
        private String m_user_nicename;
        private String title;

        public String get_id() {
            return _id;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getContent() {
            return content;
        }

        public String getM_user_nicename() {
            return m_user_nicename;
        }

        public String getTitle() {
            return title;
        }
    }
}
