/*
 * Serializable record for one slide, mapped by ORMLite to the slideInfo table with seven string
 * columns. shopId has no DatabaseField annotation, so it travels in memory and through
 * serialization but is not stored in that table. Online and offline times are kept as plain
 * strings with no parsing. Of its fields, SlidePagerAdapter reads only the image URL, and it
 * attaches the whole object to each page view as its tag.
 */
package com.solratix.framework.widget.fragment;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "slideInfo")
public class SlideInfo implements Serializable {

	@DatabaseField(columnName = "sceneType")
	private String sceneType;

	@DatabaseField(columnName = "adsCode")
	private String adsCode;

	@DatabaseField(columnName = "adsName")
	private String adsName;

	@DatabaseField(columnName = "imageUrl")
	private String imageUrl;

	@DatabaseField(columnName = "link")
	private String link;

	@DatabaseField(columnName = "onlineTime")
	private String onlineTime;

	@DatabaseField(columnName = "offlineTime")
	private String offlineTime;

	private String shopId;

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public String getAdsName() {
		return adsName;
	}

	public void setAdsName(String adsName) {
		this.adsName = adsName;
	}

	public String getAdsCode() {
		return adsCode;
	}

	public void setAdsCode(String adsCode) {
		this.adsCode = adsCode;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public String getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(String offlineTime) {
		this.offlineTime = offlineTime;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

}
