/*
 * Holds a request envelope with service, agency, security and token strings, each starting empty
 * rather than null, plus a typed params value set by the constructor or setParams. Plain getters
 * and setters expose every field.
 */
package com.lorridex.comframwork.utill.http;

public class Request<T> {
	private String service="";
	private String agency = "";
	private T params;
	private String security="";
	private String tokenid="";
	public Request(T params){
		this.params = params;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public T getParams() {
		return params;
	}

	public void setParams(T params) {
		this.params = params;
	}

	public String getAgency() {
		return agency;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}

	public String getTokenid() {
		return tokenid;
	}

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}


}
