/*
 * Builds a search form for service guides. Two tabs pick a user type ("0" or "1"), two spinners
 * filter by department or by theme, and a keyword box feeds a search that opens a list page in
 * WorkWebviewActivity. initData reads the channel id and the preselected tab from the arguments
 * and asks the presenter for columns. showResources turns returned resources into an id string for
 * loadThemes, and showThemes fills the four option lists from the returned groups. The tab state
 * and spinner choices are kept in fields that search reads when it builds the query.
 */
package com.eldero.android.product.shaanxi.work.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.shaanxi.work.WorkResourceContract;
import com.eldero.android.product.shaanxi.work.WorkResourcePresenter;
import com.eldero.android.product.shaanxi.work.activity.WorkWebviewActivity;
import com.eldero.android.product.shaanxi.work.model.WorkThemeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事导视图
 */
public class WorkGuideFragment extends BaseFragment<WorkResourcePresenter> implements WorkResourceContract.ResourceView {

    @BindView(R.id.work_gr_tv)
    TextView grTv;
    @BindView(R.id.work_fr_tv)
    TextView frTv;
    @BindView(R.id.work_department_spinner)
    Spinner departmentSpinner;
    @BindView(R.id.work_theme_spinner)
    Spinner themeSpinner;
    @BindView(R.id.work_keyword_et)
    EditText keywordEt;
    @BindView(R.id.work_search_tv)
    JmRoundButton searchTv;

    private String channelId;

    /**
     * Groups handed to showThemes, read by fixed index. Entries 0 and 1 hold department and theme
     * options for user type "0", and entries 2 and 3 hold the same for user type "1". The
     * department listener reads codes from entries 0 and 2.
     */
    private List<WorkThemeBean> themeBeans = new ArrayList<>();
    /**
     * Each option list starts with "全部" at index 0, added in initView, so option n of a department
     * list matches info bean n - 1 of its group.
     */
    private List<String> grDepartmentList;
    private List<String> grThemeList;
    private List<String> frDepartmentList;
    private List<String> frThemeList;

    /**
     * Set to "0" when the grTv tab is selected and to "1" for frTv. It is sent as the usertype
     * query parameter.
     */
    private String userType = "0";//查询类型
    /**
     * An empty string means no filter; each listener resets its value to empty when "全部" is
     * picked.
     */
    private String departmentCode = "";//部门筛选代码
    private String themeName = "";//主题筛选名称
    /**
     * Preselected tab from the arguments: 1 marks grTv and 2 marks frTv. Any other value leaves
     * both unselected, so no spinner adapter is set until a tab is clicked.
     */
    private int choosePoi;

    /**
     * Stores the channel id and the preselected tab under the keys that initData reads back.
     */
    public static WorkGuideFragment newInstance(String channelId,int choosePoi){
        Bundle bundle=new Bundle();
        bundle.putString("channelid",channelId);
        bundle.putInt("choosePoi",choosePoi);
        WorkGuideFragment fragment=new WorkGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.work_guide_fragment;
    }

    @Override
    protected void initView() {
        // Drops each drop-down 40 dp below its spinner, converted to pixels for the device
        // density.
        departmentSpinner.setDropDownVerticalOffset(DensityUtils.dp2px(40.0F));
        themeSpinner.setDropDownVerticalOffset(DensityUtils.dp2px(40.0F));
        // All four lists begin with the "全部" (all) entry that the listeners treat as clearing the
        // filter; showThemes appends the real names after it.
        grDepartmentList = new ArrayList<>();
        grDepartmentList.add("全部");
        grThemeList = new ArrayList<>();
        grThemeList.add("全部");
        frDepartmentList = new ArrayList<>();
        frDepartmentList.add("全部");
        frThemeList = new ArrayList<>();
        frThemeList.add("全部");

        grTv.setOnClickListener(view -> switchToGr(view));
        frTv.setOnClickListener(view -> switchToFr(view));
        // Picking a department disables the theme spinner, and picking a theme disables the
        // department spinner. Picking index 0 clears the filter and enables the other spinner
        // again, so at most one of departmentCode and themeName is non-empty.
        departmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    departmentCode = "";
                    themeSpinner.setEnabled(true);
                } else {
                    themeSpinner.setEnabled(false);
                    if (grTv.isSelected()){
                        // The position is shifted by one to skip "全部". For example, position 3
                        // takes the code of the third bean in group 0, and group 2 serves the frTv
                        // tab.
                        departmentCode = themeBeans.get(0).getThemeInfoBeans().get(position - 1).getCode();
                    }else {
                        departmentCode = themeBeans.get(2).getThemeInfoBeans().get(position - 1).getCode();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        themeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    themeName = "";
                    departmentSpinner.setEnabled(true);
                } else {
                    departmentSpinner.setEnabled(false);
                    if (grTv.isSelected()){
                        // Theme lists also keep "全部" at index 0, so the name is read at the same
                        // position. This filter stores the display name rather than a code.
                        themeName = grThemeList.get(position);
                    }else {
                        themeName = frThemeList.get(position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        searchTv.setOnClickListener(view -> search(view));
    }

    /**
     * Builds fresh adapters over the user type "0" lists and attaches them to both spinners. It
     * does nothing if grTv is already selected, which includes a grTv preselected by initData,
     * whose adapters come from showThemes.
     */
    private void switchToGr(View view) {
        if (!grTv.isSelected()) {
            userType = "0";
            grTv.setSelected(true);
            frTv.setSelected(false);
            ArrayAdapter<String> departmentAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, grDepartmentList);
            departmentAdapter.setDropDownViewResource(R.layout.work_guide_spinner_item);
            departmentSpinner.setAdapter(departmentAdapter);
            ArrayAdapter<String> themeAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, grThemeList);
            themeAdapter.setDropDownViewResource(R.layout.work_guide_spinner_item);
            themeSpinner.setAdapter(themeAdapter);
        }
    }

    /**
     * Same steps as switchToGr, but for user type "1", using the frTv lists.
     */
    private void switchToFr(View view) {
        if (!frTv.isSelected()) {
            userType = "1";
            grTv.setSelected(false);
            frTv.setSelected(true);

            ArrayAdapter<String> departmentAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, frDepartmentList);
            departmentAdapter.setDropDownViewResource(R.layout.work_guide_spinner_item);
            departmentSpinner.setAdapter(departmentAdapter);
            ArrayAdapter<String> themeAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, frThemeList);
            themeAdapter.setDropDownViewResource(R.layout.work_guide_spinner_item);
            themeSpinner.setAdapter(themeAdapter);
        }
    }

    /**
     * Builds the list page query from the current tab, the filters and the keyword as typed; empty
     * filters are sent as empty parameters. This page always passes from=1, while WorkListFragment
     * sends from=2.
     */
    private void search(View v) {
        String keyword = keywordEt.getText().toString();
        String url = "https://service-portal.example/portal/uitest/H5/work/view/work_list.html?" +
                "usertype=" + userType + "&themename=" + themeName + "&deptcode=" + departmentCode + "&keyword=" + keyword + "&from=1";
        WorkWebviewActivity.intentActivity(getActivity(), url, "", "", "");
    }

    @Override
    protected void initData() {
        // Without arguments, channelId stays null and choosePoi stays 0, so neither tab is marked.
        Bundle bundle=getArguments();
        if (bundle!=null){
            channelId=bundle.getString("channelid","");
            choosePoi=bundle.getInt("choosePoi",0);
        }
        // This only marks the tab and sets userType. The spinner adapters for it are attached in
        // showThemes, once the option lists are filled.
        if (choosePoi==1){
            userType = "0";
            grTv.setSelected(true);
            frTv.setSelected(false);
        }else if (choosePoi==2){
            userType = "1";
            grTv.setSelected(false);
            frTv.setSelected(true);
        }
        // Asks the presenter for the columns of this channel.
        presenter.loadColumns(channelId);
    }

    @Override
    public void setPresenter() {
        presenter = new WorkResourcePresenter();
    }

    @Override
    public void toastMessage(String s) {
    }


    /**
     * Joins the resource ids with commas and no trailing comma, so ids 11, 12 and 13 give
     * "11,12,13". A null or empty list gives an empty string, which is still passed to loadThemes.
     */
    @Override
    public void showResources(List<ResourceBean> dataBeans) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; dataBeans != null && i < dataBeans.size(); i++) {
            ResourceBean dataBean = dataBeans.get(i);
            if (i == dataBeans.size() - 1) {
                sb.append(dataBean.getResourceId());
            } else {
                sb.append(dataBean.getResourceId()).append(",");
            }
        }
        presenter.loadThemes(sb.toString());
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Once the list is non-empty, entries 0 to 3 are read, so the four groups must arrive in the
     * order described for themeBeans. Names are appended after "全部". Adapters are attached only
     * for a choosePoi of 1 or 2; otherwise the lists wait for a tab click.
     */
    @Override
    public void showThemes(List<WorkThemeBean> themeBeans) {
        if (themeBeans != null && themeBeans.size() != 0) {
            // Kept so the department listener can map a spinner position back to a code.
            this.themeBeans = themeBeans;
            List<WorkThemeBean.ThemeInfoBean> grDepartmentBeans = themeBeans.get(0).getThemeInfoBeans();
            for (WorkThemeBean.ThemeInfoBean dataBean : grDepartmentBeans) {
                grDepartmentList.add(dataBean.getName());
            }
            List<WorkThemeBean.ThemeInfoBean> grThemeBeans = themeBeans.get(1).getThemeInfoBeans();
            for (WorkThemeBean.ThemeInfoBean dataBean : grThemeBeans) {
                grThemeList.add(dataBean.getName());
            }
            List<WorkThemeBean.ThemeInfoBean> frDepartmentBeans = themeBeans.get(2).getThemeInfoBeans();
            for (WorkThemeBean.ThemeInfoBean dataBean : frDepartmentBeans) {
                frDepartmentList.add(dataBean.getName());
            }
            List<WorkThemeBean.ThemeInfoBean> frThemeBeans = themeBeans.get(3).getThemeInfoBeans();
            for (WorkThemeBean.ThemeInfoBean dataBean : frThemeBeans) {
                frThemeList.add(dataBean.getName());
            }
            if (choosePoi==1){
                ArrayAdapter<String> departmentAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, grDepartmentList);
                departmentAdapter.setDropDownViewResource(R.layout.work_guide_spinner_item);
                departmentSpinner.setAdapter(departmentAdapter);
                ArrayAdapter<String> themeAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, grThemeList);
                themeAdapter.setDropDownViewResource(R.layout.work_guide_spinner_item);
                themeSpinner.setAdapter(themeAdapter);
            }else if (choosePoi==2){
                ArrayAdapter<String> departmentAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, frDepartmentList);
                departmentAdapter.setDropDownViewResource(R.layout.work_guide_spinner_item);
                departmentSpinner.setAdapter(departmentAdapter);
                ArrayAdapter<String> themeAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, frThemeList);
                themeAdapter.setDropDownViewResource(R.layout.work_guide_spinner_item);
                themeSpinner.setAdapter(themeAdapter);
            }
        }
    }
}
