/*
 * Plain holder for one promoted app's name, package name, icon address and decoded bitmap, with
 * one static list shared by every reader. MainActivity's back-key dialog binds that list and looks
 * entries up by the tapped row.
 */
package sol.jsk.sapnokamatlab;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One promoted app of the exit dialog. The static list holds the entries that DownloadListIcon
 * fetched last.
 */
public class AdListData {

	/**
	 * Starts empty, not null, so the dialog can be built before any fetch. The setter replaces the
	 * list object itself rather than its contents.
	 */
	private static ArrayList<AdListData> arrAdListData = new ArrayList<AdListData>();

	private String app_name, package_name, app_icon;
	private Bitmap bmp;

	public static ArrayList<AdListData> getArrAdListData() {
		return arrAdListData;
	}

	public static void setArrAdListData(ArrayList<AdListData> arrAdListData) {
		AdListData.arrAdListData = arrAdListData;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public String getApp_icon() {
		return app_icon;
	}

	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}

	public Bitmap getBmp() {
		return bmp;
	}

	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}
}
