// Stand-in for the city picker's DistrictBean: one district read from assets/city.json.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public String getName() { return name; }

    @Override public String toString() { return name; }
}
