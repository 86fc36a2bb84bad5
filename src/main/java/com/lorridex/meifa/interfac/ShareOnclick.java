/*
 * Callback with a single method, show, that receives only a position.
 */
package com.lorridex.meifa.interfac;

public interface ShareOnclick {
    void show(int postion);

}
