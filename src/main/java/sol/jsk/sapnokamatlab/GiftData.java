/*
 * Plain holder for one gift app's name, package name, icon address and decoded bitmap, with one
 * static list shared by every reader. GiftActivity binds that list to its grid and indexes it by
 * the tapped position.
 */
package sol.jsk.sapnokamatlab;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One gift app of GiftActivity. The static list holds the entries that DownloadGift
 * fetched last.
 */
public class GiftData {

	/**
	 * Starts empty, not null, so GiftActivity can open before a fetch. The setter swaps the whole
	 * list, which the tests use to plant entries.
	 */
	private static ArrayList<GiftData> arr_gift = new ArrayList<GiftData>();

	private String app_name, package_name, app_icon;
	private Bitmap bmp;

	public static ArrayList<GiftData> getArrGiftData() {
		return arr_gift;
	}

	public static void setArrGiftData(ArrayList<GiftData> arr_gift) {
		GiftData.arr_gift = arr_gift;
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
