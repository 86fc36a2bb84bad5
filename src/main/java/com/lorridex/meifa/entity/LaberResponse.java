/*
 * A serializable label pair of a name and an id. The no-argument constructor leaves both null for
 * filling through the setters, and the two-argument one takes the name first and the id second.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class LaberResponse implements Serializable {
    private String label_name;
    private String label_id;

    public LaberResponse() {
    }

    public LaberResponse(String label_name, String label_id) {
        this.label_name = label_name;
        this.label_id = label_id;
    }


    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }
}
