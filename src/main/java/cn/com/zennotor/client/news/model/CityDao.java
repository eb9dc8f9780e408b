/*
 * Maps between city codes and city names using the city table. The name lookup falls back to a
 * cities.xml asset when the database has no row.
 */
package cn.com.zennotor.client.news.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.AssetParser;

import java.util.List;

public class CityDao extends RbDao<CityBean> {

	public CityDao(Context context) {
		super(context);
	}

	public String getCityNameByCode(String cityCode){
		CityBean city = querySingle("cityId", cityCode);
		String cityName = null;
		// Fall back to the bundled city list when the database has no match
		if( city==null ) {
			AssetParser assetParser = new AssetParser(mContext);
			List<CityBean> cityList = assetParser.parse("cities.xml", CityBean.class);
			if( cityList!=null ) {
				for( CityBean _city : cityList ) {
					// There is no break, so if several entries share the code, the last one's name
					// wins; with no match, cityName stays null.
					cityName = ( cityCode.equals(_city.getCityId()) ) ? _city.getCityName() :  cityName;
				}
			}
		}else {
			cityName = city.getCityName();
		}
		return cityName;
	}

	public String getCityCodeByName(String cityName ) {
		CityBean city = querySingle("cityName", cityName);
		// There is no asset fallback here, so an unknown name gives null.
		return ( city!=null ) ? city.getCityId() : null;
	}
}
