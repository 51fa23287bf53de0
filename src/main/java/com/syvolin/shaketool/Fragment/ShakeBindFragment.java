/*
 * Builds one ListView per tab from the position argument and turns the user's choice into a saved
 * binding. Tab 0 lists stored automations that pass DataUtil.getShowAuto, sorted by sortNum. Tab 1
 * lists launcher activities, and the other tabs list the AcData.ActionEnum values whose group
 * matches GROUPS. Every choice ends in save, which builds an ActionBean, writes a BindBean under
 * the given ID or a new one, posts FreshBean on EventBus and finishes the activity. Actions that
 * need detail go through AcDialog first and are saved only when confirmed.
 */
package com.syvolin.shaketool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.AcDialog;
import com.syvolin.shaketool.APPShake.Adapter.ChoseAuAdapter;
import com.syvolin.shaketool.APPShake.DetailBean;
import com.syvolin.shaketool.Base.OnDetailListener;
import com.syvolin.shaketool.Bean.FreshBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.MyTimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One tab of the binding editor: 0 the user's automations, 1 the installed apps, 2 the tools,
 * 3 the simulated actions, 4 the system settings. Choosing one saves it as a binding.
 */
public class ShakeBindFragment extends Fragment {
    /**
     * Indexed by the position argument. Entries 0 and 1 are null because those tabs do not filter
     * by group, and only positions 0 to 4 have an entry.
     */
    private static final AcData.GroupEnum[] GROUPS = {null, null, AcData.GroupEnum.TOOL, AcData.GroupEnum.ACTION, AcData.GroupEnum.SYSTEM};

    public ShakeBindFragment() {
    }

    /**
     * The values go into a Bundle rather than fields so that the system can recreate the fragment
     * with the same arguments.
     */
    public ShakeBindFragment(Context context, String bindID, int position) {
        Bundle args = new Bundle();
        args.putString("bindID", bindID);
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ListView listView = new ListView(context);
        // Read from the arguments on every call, so a recreated fragment rebuilds the same tab.
        int position = getArguments().getInt("position");
        final List<String> names = new ArrayList<>();
        if (position == 0) {
            final List<AutoBean> autos = new ArrayList<>();
            // searchAll already orders by sortNum and then rowid. This loop keeps only the
            // automations for which DataUtil reports true.
            for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
                if (DataUtil.getShowAuto(context, autoBean.getAutoID())) {
                    autos.add(autoBean);
                }
            }
            // Collections.sort is stable, so automations with equal sortNum keep the rowid order
            // from the query.
            Collections.sort(autos, new Comparator<AutoBean>() {
                @Override
                public int compare(AutoBean a, AutoBean b) {
                    return a.getSortNum() - b.getSortNum();
                }
            });
            final ChoseAuAdapter adapter = new ChoseAuAdapter(context, autos, 1);
            // The adapter's rows take the tap themselves; a tap that picks an automation binds it.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Binds the first automation in list order whose ID is in the adapter's set,
                    // then returns, so each change saves at most one binding.
                    for (AutoBean autoBean : autos) {
                        if (adapter.getSet().contains(autoBean.getAutoID())) {
                            DetailBean detail = new DetailBean();
                            detail.setAutoID(autoBean.getAutoID());
                            // The automation's name becomes the binding name, and the detail
                            // carries only its autoID.
                            save(AcData.ActionEnum.AUTO_NAME, detail, autoBean.getAutoName());
                            return;
                        }
                    }
                }
            });
            listView.setAdapter(adapter);
        } else if (position == 1) {
            PackageManager pm = context.getPackageManager();
            final List<String> packs = new ArrayList<>();
            // Matches only activities declaring ACTION_MAIN with CATEGORY_LAUNCHER.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                // packs and names are filled together, so row i maps to packs.get(i). A package
                // with two launcher activities appears twice.
                packs.add(info.activityInfo.packageName);
                names.add(info.loadLabel(pm).toString());
            }
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    DetailBean detail = new DetailBean();
                    detail.setPackName(packs.get(i));
                    // Every app binding gets the generic APP_OPEN name rather than the app's
                    // label.
                    save(AcData.ActionEnum.APP_OPEN, detail, AcData.ActionEnum.APP_OPEN.getActionName());
                }
            });
        } else {
            final List<AcData.ActionEnum> actions = new ArrayList<>();
            // Enum declaration order sets the row order, and actions and names stay index-aligned
            // for the click handler.
            for (AcData.ActionEnum ac : AcData.ActionEnum.values()) {
                if (ac.getGroupType() == GROUPS[position]) {
                    actions.add(ac);
                    names.add(ac.getActionName());
                }
            }
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    final AcData.ActionEnum ac = actions.get(i);
                    // Actions that need detail open a dialog on a fresh DetailBean, and cancelling
                    // it saves nothing.
                    if (ac.isHasDetail()) {
                        AcDialog.getInstance().choseActionType(ac, new DetailBean(), 1, new OnDetailListener() {
                            @Override
                            public void result(boolean isSure, DetailBean bean) {
                                if (isSure) {
                                    save(ac, bean, ac.getActionName());
                                }
                            }
                        });
                    } else {
                        // No detail: jsonDetail is Gson's "null", so 编辑属性 finds nothing to edit.
                        save(ac, null, ac.getActionName());
                    }
                }
            });
        }
        return listView;
    }

    private void save(AcData.ActionEnum ac, DetailBean detail, String name) {
        // An empty or missing bindID creates a new binding. An existing one overwrites its row,
        // because add updates by key.
        String bindID = getArguments().getString("bindID");
        if (TextUtils.isEmpty(bindID)) {
            bindID = MyTimeUtils.createID();
        }
        // The remark starts empty, the detail is stored as Gson JSON, and isAs is copied from the
        // enum constant.
        ActionBean actionBean = new ActionBean(ac.name(), "", new Gson().toJson(detail), ac.isAs());
        BindBeanSqlUtil.getInstance().add(new BindBean(bindID, name, actionBean));
        // Posted after the write, so the home tab's reload already sees the row.
        EventBus.getDefault().post(new FreshBean());
        // getActivity returns null once the fragment is detached, for example when the dialog
        // callback comes late. The binding is still saved, but nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
