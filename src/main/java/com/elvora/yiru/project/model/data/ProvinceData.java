/*
 * Holds three levels of area data for a picker. A province shows its name through
 * getPickerViewText, and each city holds its name and a list of district names.
 */
package com.elvora.yiru.project.model.data;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the area picker, with its cities and each city's districts.
 */
public class ProvinceData implements IPickerViewData {

    String name;
    List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }

    /**
     * The text the picker shows for this province.
     */
    @Override
    public String getPickerViewText() {
        // The picker shows the raw name, so a province with no name shows null text.
        return name;
    }

    /**
     * City does not implement IPickerViewData. Its label comes from getName.
     */
    public static class City {

        String name;
        List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
