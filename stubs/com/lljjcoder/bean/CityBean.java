// Stand-in for the city picker's CityBean: one city and its districts, read from assets/city.json.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {
    private String name;
    private List<DistrictBean> districtList;

    public String getName() { return name; }

    public List<DistrictBean> getDistrictList() { return districtList; }

    @Override public String toString() { return name; }
}
