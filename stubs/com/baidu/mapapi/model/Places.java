// Stand-in helper (no SDK counterpart) shared by the location and search stand-ins: a small gazetteer of
// the provincial capitals (plus Shenzhen) with approximate bd09ll centres, nearest-place lookup by distance,
// lookup by name in a text, and great-circle distance and bearing.
package com.baidu.mapapi.model;

public final class Places {

    public static final class Place {
        public final String province;
        public final String city;
        public final String district;
        public final LatLng centre;

        Place(String province, String city, String district, double lat, double lng) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.centre = new LatLng(lat, lng);
        }

        /** Province, city (when not the same as the province) and district, as one address line. */
        public String address() {
            return province + (city.equals(province) ? "" : city) + district;
        }
    }

    private static final Place[] ALL = {
            new Place("北京市", "北京市", "东城区", 39.9350, 116.4230),
            new Place("天津市", "天津市", "和平区", 39.1232, 117.2210),
            new Place("上海市", "上海市", "黄浦区", 31.2376, 121.4910),
            new Place("重庆市", "重庆市", "渝中区", 29.5630, 106.5780),
            new Place("河北省", "石家庄市", "长安区", 38.0490, 114.5460),
            new Place("山西省", "太原市", "迎泽区", 37.8640, 112.5700),
            new Place("内蒙古自治区", "呼和浩特市", "新城区", 40.8480, 111.6720),
            new Place("辽宁省", "沈阳市", "和平区", 41.7950, 123.4080),
            new Place("吉林省", "长春市", "朝阳区", 43.8230, 125.3300),
            new Place("黑龙江省", "哈尔滨市", "南岗区", 45.7660, 126.6750),
            new Place("江苏省", "南京市", "玄武区", 32.0540, 118.8040),
            new Place("浙江省", "杭州市", "上城区", 30.2480, 120.1770),
            new Place("安徽省", "合肥市", "庐阳区", 31.8760, 117.2900),
            new Place("福建省", "福州市", "鼓楼区", 26.0880, 119.3030),
            new Place("江西省", "南昌市", "东湖区", 28.6890, 115.9050),
            new Place("山东省", "济南市", "历下区", 36.6720, 117.0330),
            new Place("河南省", "郑州市", "金水区", 34.7810, 113.6670),
            new Place("湖北省", "武汉市", "江岸区", 30.6050, 114.3110),
            new Place("湖南省", "长沙市", "芙蓉区", 28.2000, 112.9920),
            new Place("广东省", "广州市", "越秀区", 23.1350, 113.2730),
            new Place("广东省", "深圳市", "福田区", 22.5480, 114.0610),
            new Place("广西壮族自治区", "南宁市", "青秀区", 22.8230, 108.3350),
            new Place("海南省", "海口市", "龙华区", 20.0500, 110.3360),
            new Place("四川省", "成都市", "锦江区", 30.6630, 104.0890),
            new Place("贵州省", "贵阳市", "南明区", 26.5730, 106.7210),
            new Place("云南省", "昆明市", "五华区", 25.0480, 102.7120),
            new Place("西藏自治区", "拉萨市", "城关区", 29.6560, 91.1420),
            new Place("陕西省", "西安市", "新城区", 34.2720, 108.9530),
            new Place("甘肃省", "兰州市", "城关区", 36.0670, 103.8400),
            new Place("青海省", "西宁市", "城中区", 36.6230, 101.7860),
            new Place("宁夏回族自治区", "银川市", "兴庆区", 38.4930, 106.2360),
            new Place("新疆维吾尔自治区", "乌鲁木齐市", "天山区", 43.7990, 87.6240),
    };

    private Places() {
    }

    /** The place whose centre is closest to p. */
    public static Place nearest(LatLng p) {
        Place best = ALL[0];
        for (Place place : ALL) {
            if (distance(p, place.centre) < distance(p, best.centre)) {
                best = place;
            }
        }
        return best;
    }

    /** The place whose city, or else province, is named in text (first two characters suffice), or null. */
    public static Place find(String text) {
        if (text == null) {
            return null;
        }
        for (Place place : ALL) {
            if (text.contains(place.city.substring(0, 2))) {
                return place;
            }
        }
        for (Place place : ALL) {
            if (text.contains(place.province.substring(0, 2))) {
                return place;
            }
        }
        return null;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Initial bearing from a to b in degrees clockwise from north, 0..360. */
    public static double bearing(LatLng a, LatLng b) {
        double la = Math.toRadians(a.latitude);
        double lb = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lb);
        double x = Math.cos(la) * Math.sin(lb) - Math.sin(la) * Math.cos(lb) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
