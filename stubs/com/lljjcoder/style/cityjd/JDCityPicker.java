// Stand-in for the city picker's JDCityPicker: reads assets/city.json and picks province, city, district in plain list dialogs.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class JDCityPicker {
    private Context context;
    private JDCityConfig config = new JDCityConfig();
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;

    public void init(Context context) {
        this.context = context;
        try (Reader r = new InputStreamReader(context.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(r, new TypeToken<List<ProvinceBean>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException("assets/city.json", e);
        }
    }

    public void setConfig(JDCityConfig config) { this.config = config; }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) { this.listener = listener; }

    public void showCityPicker() {
        pick("选择省份", provinces, p -> pick("选择城市", p.getCityList(), c -> {
            if (config.getShowType() == JDCityConfig.ShowType.PRO_CITY) {
                select(p, c, null);
            } else {
                pick("选择区县", c.getDistrictList(), d -> select(p, c, d));
            }
        }));
    }

    private void select(ProvinceBean p, CityBean c, DistrictBean d) {
        if (listener != null) listener.onSelected(p, c, d);
    }

    private interface Next<T> { void on(T item); }

    private <T> void pick(String title, List<T> items, Next<T> next) {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).toString();
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(names, (d, which) -> next.on(items.get(which)))
                .setNegativeButton("取消", null)
                .show();
    }
}
