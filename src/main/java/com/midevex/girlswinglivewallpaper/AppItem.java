/*
 * Holds an app's name, image URL and app URL as plain mutable fields.
 */
package com.midevex.girlswinglivewallpaper;

public class AppItem {
	
	private String appName;
	private String imgUrl;
	private String appUrl;
	
	/**
	 * Leaves all three fields null until their setters run.
	 */
	public  AppItem(){
		
	}

	public String getAppName() {
		return appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	

}
