/*
 * Pairs a file path with a file name for one media item. Both strings are set by the constructor
 * and can be replaced through setters, with no check that they match.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class MedioItem implements Serializable {
    private String filePath;
    private String fileName;

    public MedioItem(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
