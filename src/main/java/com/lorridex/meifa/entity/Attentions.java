/*
 * Serializable holder that wraps one list of Official entries behind a single getter and setter.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Attentions implements Serializable {
	private  ArrayList<Official> list;

	public ArrayList<Official> getList() {
		return list;
	}

	public void setList(ArrayList<Official> list) {
		this.list = list;
	}
}
