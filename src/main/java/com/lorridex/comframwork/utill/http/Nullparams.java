/*
 * Empty class with no fields or methods of its own.
 */
package com.lorridex.comframwork.utill.http;

public class Nullparams {
}
