/*
 * Lets greenDAO store a GPSBean entity property as a JSON string column and read it back. An empty
 * or null column reads as null, and a bean that ObjectUtils counts as empty is stored as a null
 * column instead of JSON.
 */
package com.elvora.yiru.project.common.converter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.project.model.data.GPSBean;
import com.qiyou.libbase.http.json.JsonUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GPSBeanConverter  implements PropertyConverter<GPSBean, String> {
    @Override
    public GPSBean convertToEntityProperty(String databaseValue) {
        if(TextUtils.isEmpty(databaseValue)){
            return null;
        }else{
            return JsonUtil.fromJsonToBean(databaseValue,GPSBean.class);
        }
    }

    @Override
    public String convertToDatabaseValue(GPSBean entityProperty) {
        if(ObjectUtils.isEmpty(entityProperty)){
            return null;
        }else{
            return JsonUtil.toJson(entityProperty);
        }
    }
}
