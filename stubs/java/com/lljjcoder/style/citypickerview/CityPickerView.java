// Stand-in for CityPicker 4.x (com.lljjcoder.style.citypickerview.CityPickerView), which no registry
// serves: a dialog with three wheels (province, city, district) over a small bundled region list
// (Shaanxi's cities and districts), starting at the configured province/city and handing the
// chosen names to the listener.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    /** province|city:district,district;city:district… */
    private static final String[] REGIONS = {
            "陕西省|西安市:新城区,碑林区,莲湖区,灞桥区,未央区,雁塔区,阎良区,临潼区,长安区,高陵区,鄠邑区,蓝田县,周至县;"
                    + "铜川市:王益区,印台区,耀州区,宜君县;"
                    + "宝鸡市:渭滨区,金台区,陈仓区,凤翔区,岐山县,扶风县,眉县,陇县,千阳县,麟游县,凤县,太白县;"
                    + "咸阳市:秦都区,杨陵区,渭城区,三原县,泾阳县,乾县,礼泉县,永寿县,长武县,旬邑县,淳化县,武功县,兴平市,彬州市;"
                    + "渭南市:临渭区,华州区,潼关县,大荔县,合阳县,澄城县,蒲城县,白水县,富平县,韩城市,华阴市;"
                    + "延安市:宝塔区,安塞区,延长县,延川县,志丹县,吴起县,甘泉县,富县,洛川县,宜川县,黄龙县,黄陵县,子长市;"
                    + "汉中市:汉台区,南郑区,城固县,洋县,西乡县,勉县,宁强县,略阳县,镇巴县,留坝县,佛坪县;"
                    + "榆林市:榆阳区,横山区,府谷县,靖边县,定边县,绥德县,米脂县,佳县,吴堡县,清涧县,子洲县,神木市;"
                    + "安康市:汉滨区,汉阴县,石泉县,宁陕县,紫阳县,岚皋县,平利县,镇坪县,旬阳市,白河县;"
                    + "商洛市:商州区,洛南县,丹凤县,商南县,山阳县,镇安县,柞水县"
    };

    private Context context;
    private String[] provinces;
    private String[][] cities;
    private String[][][] districts;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        provinces = new String[REGIONS.length];
        cities = new String[REGIONS.length][];
        districts = new String[REGIONS.length][][];
        for (int p = 0; p < REGIONS.length; p++) {
            String[] parts = REGIONS[p].split("\\|");
            provinces[p] = parts[0];
            String[] cityParts = parts[1].split(";");
            cities[p] = new String[cityParts.length];
            districts[p] = new String[cityParts.length][];
            for (int c = 0; c < cityParts.length; c++) {
                String[] cityAndDistricts = cityParts[c].split(":");
                cities[p][c] = cityAndDistricts[0];
                districts[p][c] = cityAndDistricts[1].split(",");
            }
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            return;
        }
        NumberPicker provinceWheel = new NumberPicker(context);
        NumberPicker cityWheel = new NumberPicker(context);
        NumberPicker districtWheel = new NumberPicker(context);
        int p = Math.max(0, indexOf(provinces, config.getDefaultProvinceName()));
        int c = Math.max(0, indexOf(cities[p], config.getDefaultCityName()));
        setValues(provinceWheel, provinces, p, config.isProvinceCyclic());
        setValues(cityWheel, cities[p], c, config.isCityCyclic());
        setValues(districtWheel, districts[p][c], 0, config.isDistrictCyclic());
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setValues(cityWheel, cities[newVal], 0, config.isCityCyclic());
            setValues(districtWheel, districts[newVal][0], 0, config.isDistrictCyclic());
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                setValues(districtWheel, districts[provinceWheel.getValue()][newVal], 0, config.isDistrictCyclic()));

        LinearLayout wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, params);
        wheels.addView(cityWheel, params);
        wheels.addView(districtWheel, params);
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        int province = provinceWheel.getValue();
                        int city = cityWheel.getValue();
                        listener.onSelected(new ProvinceBean(provinces[province]), new CityBean(cities[province][city]),
                                new DistrictBean(districts[province][city][districtWheel.getValue()]));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    private static void setValues(NumberPicker wheel, String[] values, int selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
