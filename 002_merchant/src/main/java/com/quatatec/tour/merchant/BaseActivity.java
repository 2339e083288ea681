/*
 * Base for the app's screens. It keeps the static list of screens that logOut finishes, and turns
 * the region XML in assets into flat lookup tables for an address picker. initProvinceDatas fills
 * the province array and three maps: province to cities, city to districts, and any name to its
 * code. It then makes the first province, city and district current, so subclasses read these
 * fields only after calling it. The list is static, so it is shared by every subclass.
 */
package com.quatatec.tour.merchant;

import android.app.Activity;
import android.content.Intent;

import com.quatatec.tour.merchant.model.CityModel;
import com.quatatec.tour.merchant.model.DistrictModel;
import com.quatatec.tour.merchant.model.ProvinceModel;
import com.quatatec.tour.merchant.tools.RegionXmlHandler;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 基础Activity: the open screens list, log out, and the region data of the address picker.
 */
public class BaseActivity extends Activity {

	/**
	 * Screens that log out finishes; a screen adds itself, and leaves when destroyed.
	 */
	public static List<Activity> allActivities = new ArrayList<Activity>();

	/** 所有省 */
	protected String[] mProvinceDatas = new String[0];
	/** 省 → 市 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/** 市 → 区县 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/** 省、市、区县名 → 编码 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

	/** 当前选中的省、市、区县及其编码 */
	protected String mCurrentProviceName;
	/**
	 * This stays null when parsing fails or the first province has no city.
	 */
	protected String mCurrentCityName;
	/**
	 * The district and code start as "" rather than null, and stay so when the first city has no
	 * district or parsing fails.
	 */
	protected String mCurrentDistrictName = "";
	protected String mCurrentZipCode = "";

	@Override
	protected void onDestroy() {
		// Removing on destroy stops the static list from holding dead screens; if the screen was
		// never added, remove does nothing.
		allActivities.remove(this);
		super.onDestroy();
	}

	/**
	 * 解析省市区的XML数据 (assets/province_data.xml); the first entries become the current ones.
	 */
	protected void initProvinceDatas() {
		// Any failure, such as a missing asset or bad XML, is only printed. The fields stay as
		// they were, or half-filled if the failure came during the loops.
		try {
			InputStream input = getAssets().open("province_data.xml");
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			RegionXmlHandler handler = new RegionXmlHandler();
			parser.parse(input, handler);
			input.close();
			List<ProvinceModel> provinceList = handler.getProvinces();
			// Each level is checked for emptiness before taking its first entry, so sparse XML
			// leaves the matching current fields at their initial values.
			if (!provinceList.isEmpty()) {
				ProvinceModel province = provinceList.get(0);
				mCurrentProviceName = province.getName();
				if (!province.getCityList().isEmpty()) {
					CityModel city = province.getCityList().get(0);
					mCurrentCityName = city.getName();
					if (!city.getDistrictList().isEmpty()) {
						mCurrentDistrictName = city.getDistrictList().get(0).getName();
						mCurrentZipCode = city.getDistrictList().get(0).getZipcode();
					}
				}
			}
			// Provinces keep the order they have in the XML, and the arrays used by the picker
			// follow it.
			mProvinceDatas = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				ProvinceModel province = provinceList.get(i);
				mProvinceDatas[i] = province.getName();
				// Province, city and district names all key one map, so a repeated name keeps the
				// code of whichever entry was parsed last.
				mZipcodeDatasMap.put(province.getName(), province.getZipcode());
				List<CityModel> cityList = province.getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					CityModel city = cityList.get(j);
					cityNames[j] = city.getName();
					mZipcodeDatasMap.put(city.getName(), city.getZipcode());
					List<DistrictModel> districtList = city.getDistrictList();
					String[] districtNames = new String[districtList.size()];
					for (int k = 0; k < districtList.size(); k++) {
						districtNames[k] = districtList.get(k).getName();
						mZipcodeDatasMap.put(districtNames[k], districtList.get(k).getZipcode());
					}
					// This is keyed by city name alone: two same-named cities in different
					// provinces share one entry, the later one's districts.
					mDistrictDatasMap.put(city.getName(), districtNames);
				}
				mCitisDatasMap.put(province.getName(), cityNames);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出登录: forgets the phone number, opens the login screen and finishes the open screens.
	 */
	protected void logOut() {
		SharedPrefsUtil.remove(this, "phoneNum");
		SharedPrefsUtil.putBoolean(this, "fromLogin", false);
		Intent intent = new Intent();
		// By name, so this class builds before the login screen is in.
		intent.setClassName(this, "com.quatatec.tour.merchant.userinfo.LoginActivity");
		startActivity(intent);
		// The loop runs over a copy, so it is unaffected if the list changes while screens finish.
		for (Activity activity : new ArrayList<Activity>(allActivities)) {
			activity.finish();
		}
		// Once the list is cleared, later onDestroy calls find nothing to remove.
		allActivities.clear();
		// This screen finishes whether or not it was in the list; the login screen started above
		// remains.
		finish();
	}
}
