// Stand-in for the city picker's ProvinceBean: one province and its cities, read from assets/city.json.
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() { return name; }

    public List<CityBean> getCityList() { return cityList; }

    @Override public String toString() { return name; }
}
