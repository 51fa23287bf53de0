/*
 * Lists stored action bindings with their name, an optional detail line and an icon chosen by the
 * action's group. With mShowAdd set, one extra "add" row follows them. The add row opens
 * ShakeFloatEditActivity with an empty bind ID, once the VIP limit and, for the HW build, the
 * app-list prompt allow it. On each binding row, the detail text and play icon run the action. The
 * more icon opens a menu to edit the remark, edit the action's detail, or delete the binding. Each
 * change is written through BindBeanSqlUtil and then redraws the list. setData swaps the list and
 * search term, and the name highlight uses that search term.
 */
package com.syvolin.shaketool.APPShake.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvolin.shaketool.ADVSDK.MYAD;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.AcDialog;
import com.syvolin.shaketool.APPShake.AuUtils;
import com.syvolin.shaketool.APPShake.DetailBean;
import com.syvolin.shaketool.BaseUI.ShakeFloatEditActivity;
import com.syvolin.shaketool.Base.OnDetailListener;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ApplicationInfoUtil;
import com.syvolin.shaketool.Utils.DataUtil;
import com.syvolin.shaketool.Utils.ImgUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.syvolin.shaketool.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShakeBindAdapter extends BaseAdapter {
    private Context mContext;
    private List<BindBean> mList;
    /**
     * When true, getCount reports one row past the bindings, and getView draws that last position
     * as the add button.
     */
    private boolean mShowAdd;
    /**
     * Term to highlight in the names. When it is null or empty, names are shown as plain text.
     */
    private String mSearchName;
    private Intent mIntent;
    /**
     * Dialog that hosts this list, if any, so it can be closed before an action runs. It may be
     * null.
     */
    private Dialog mDialog;

    public ShakeBindAdapter(Context mContext, Dialog dialog, boolean mShowAdd, List<BindBean> list) {
        this.mContext = mContext;
        this.mShowAdd = mShowAdd;
        this.mList = list;
        this.mDialog = dialog;
    }

    @Override
    public int getCount() {
        // The extra count is the add row at index mList.size(), which has no BindBean behind it.
        if (mShowAdd) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row. This is why each branch sets
        // visibility again.
        View itemView = View.inflate(mContext, R.layout.base_item_float_edit, null);
        RoundedImageView iconView = itemView.findViewById(R.id.auto_icon);
        ImageView imgView = itemView.findViewById(R.id.id_img);
        ImageView imgShortView = itemView.findViewById(R.id.id_img_short);
        TextView nameView = itemView.findViewById(R.id.id_name);
        TextView detailTextView = itemView.findViewById(R.id.id_detail_text);
        ImageView moreView = itemView.findViewById(R.id.id_more);
        ImageView playView = itemView.findViewById(R.id.id_play);

        LinearLayout layout = itemView.findViewById(R.id.id_main_layout);
        TextView addView = itemView.findViewById(R.id.id_add);
        if (mShowAdd) {
            // Only the last position is the add row. Every earlier one maps directly to mList.
            if (position == mList.size()) {
                layout.setVisibility(View.GONE);
                addView.setVisibility(View.VISIBLE);

                addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-VIP users are stopped here, and sent to the VIP check, once 3
                        // bindings are stored.
                        if(!YYPaySDK.getVip(BaseApp.getContext())){
                            if(BindBeanSqlUtil.getInstance().searchAll().size()>=3){
                                YYPaySDK.checkVIP(mContext,"非会员最多只能绑定3个动作哦！");
                                return;
                            }
                        }
                        // Builds whose check-version string starts with "HW" ask once before
                        // reading the app list. The stored flag then skips the prompt on later
                        // taps.
                        if(MYAD.nowCheckVersion.startsWith("HW")){
                            boolean isPer= DataUtil.getHasPer(BaseApp.getContext());
                            if(isPer){
                                jumpAdd("");
                            }else{
                                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "绑定动作需要申请读取应用列表哦", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean result) {
                                        if(result){
                                            // The consent is saved before opening the editor, so
                                            // the next add goes straight through.
                                            DataUtil.setHasPer(BaseApp.getContext(),true);
                                            jumpAdd("");
                                        }
                                    }
                                });
                            }
                        }else{
                            jumpAdd("");
                        }

                    }
                });
            } else {
                showItemView(position, iconView, imgView, imgShortView, nameView, detailTextView, moreView, playView, layout, addView);
            }
        } else {
            showItemView(position, iconView, imgView, imgShortView, nameView, detailTextView, moreView, playView, layout, addView);
        }
        return itemView;
    }

    /**
     * An empty bindId opens the editor for a new binding.
     */
    private void jumpAdd(String bindId){
        mIntent = new Intent(mContext, ShakeFloatEditActivity.class);
        mIntent.putExtra("bindID", bindId);
        // Starting an activity from the application context, not from an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (mContext instanceof BaseApp) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // mIntent is overwritten on each call, and only this call reads it.
        mContext.startActivity(mIntent);
    }

    private void showItemView(final int position, RoundedImageView iconView, ImageView imgView, ImageView imgShortView, TextView nameView, TextView detailView, ImageView moreView, ImageView playView, LinearLayout layout, TextView addView) {
        layout.setVisibility(View.VISIBLE);
        addView.setVisibility(View.GONE);
        // position is fixed when the row is bound. The delete handler below reuses it to remove
        // this entry.
        final BindBean bindBean = mList.get(position);
        String name = bindBean.getBindName();
        // Wraps every occurrence of the search term in a red font tag and renders the name, its
        // markup characters escaped, as HTML. For example, name "Open camera" with search "cam"
        // shows "Open <font color='#FF0000'>cam</font>era".
        if (TextUtils.isEmpty(mSearchName)) {
            nameView.setText(name);
        } else {
            String search = TextUtils.htmlEncode(mSearchName);
            nameView.setText(Html.fromHtml(TextUtils.htmlEncode(name).replace(search, "<font color='#FF0000'>" + search + "</font>")));
        }
        final ActionBean actionBean = bindBean.getActionBean();
        // valueOf throws IllegalArgumentException when the stored type string names no ActionEnum
        // constant.
        AcData.ActionEnum ac = AcData.ActionEnum.valueOf(actionBean.getActionType());
        if (ac.isHasDetail()) {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(AuUtils.getRemark(actionBean));
        } else {
            detailView.setVisibility(View.GONE);
        }
        String jsonDetail = actionBean.getJsonDetail();
        DetailBean detailBean = new Gson().fromJson(jsonDetail, DetailBean.class);
        if (ac != null) {
            // The default branch covers any group other than APP and AUTO. It shows the action's
            // own image from its enum entry.
            switch (ac.getGroupType()) {
                default:
                    iconView.setVisibility(View.GONE);
                    imgView.setVisibility(View.VISIBLE);
                    imgShortView.setVisibility(View.GONE);
                    Glide.with(BaseApp.getContext())
                            .load(getIconByActionType(actionBean.getActionType()))
                            .into(imgView);
                    break;
                case APP:
                    iconView.setVisibility(View.GONE);
                    imgView.setVisibility(View.GONE);
                    imgShortView.setVisibility(View.VISIBLE);
                    // APP actions show the icon of the installed package named in the detail. The
                    // bundled icon is used when findAppIcon returns null.
                    Drawable drawable = ApplicationInfoUtil.findAppIcon(BaseApp.getContext(), detailBean.getPackName());
                    if (drawable != null) {
                        Glide.with(BaseApp.getContext())
                                .load(drawable)
                                .into(imgShortView);
                    } else {
                        //默认图
                        Glide.with(BaseApp.getContext())
                                .load(R.drawable.icon)
                                .into(imgShortView);
                    }
                    break;
                case AUTO:
                    iconView.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.GONE);
                    imgShortView.setVisibility(View.GONE);
                    // Any exception while parsing the detail or looking up the auto by ID falls
                    // back to the small default icon.
                    try {
                        DetailBean bean = new Gson().fromJson(actionBean.getJsonDetail(), DetailBean.class);
                        ImgUtil.setAutoIcon(iconView, AutoBeanSqlUtil.getInstance().searchByID(bean.getAutoID()).getAutoIcon());

                    } catch (Exception e) {
                        e.printStackTrace();
                        Glide.with(BaseApp.getContext())
                                .load(R.drawable.icon_small)
                                .into(iconView);
                    }

                    break;
            }
        }
        // Closes the host dialog, if there is one, before the action runs. The play icon runs it
        // too, for actions that show no detail.
        View.OnClickListener runListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDialog!=null){
                    mDialog.dismiss();
                }
                AuUtils.doActionBean(actionBean);
            }
        };
        // The detail line and the play icon share one listener. Both close the host dialog and
        // then run the same action.
        detailView.setOnClickListener(runListener);
        playView.setOnClickListener(runListener);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of the entries fixes the pos values handled below: 0 edits the remark,
                // 1 edits the detail, 2 deletes.
                List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
                list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_remark, "标记动作", null));
                list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "编辑属性", null));
                list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除动作", null));
                LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, list, new LayoutDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int pos) {
                        switch (pos) {
                            case 0:
                                LayoutDialogUtil.getInstance().edit(BaseApp.getContext(), InputType.TYPE_CLASS_TEXT, BaseApp.getContext().getString(R.string.note), BaseApp.getContext().getString(R.string.i_order), actionBean.getActionRemark(), new LayoutDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String str) {
                                        // The edited remark is written into the bean, and the
                                        // whole binding is stored again through add. After that
                                        // the rows are redrawn.
                                        actionBean.setActionRemark(str);
                                        bindBean.setActionBean(actionBean);
                                        BindBeanSqlUtil.getInstance().add(bindBean);
                                        notifyDataSetChanged();
                                    }
                                });
                                break;
                            case 1:
                                String jsonDetail = actionBean.getJsonDetail();
                                // Edit is offered only when the detail JSON is present and parses
                                // to a bean. Otherwise the same warning toast is shown.
                                if (!TextUtils.isEmpty(jsonDetail)) {
                                    Gson gson = new Gson();
                                    DetailBean bean = gson.fromJson(jsonDetail, DetailBean.class);
                                    if (bean != null) {
                                        AcData.ActionEnum actionEnum = Enum.valueOf(AcData.ActionEnum.class, actionBean.getActionType());
                                        // AUTO actions are edited in the add-action screen using
                                        // their auto ID. Other groups use the detail dialog, and
                                        // only a confirmed result is saved.
                                        if (actionEnum.getGroupType() == AcData.GroupEnum.AUTO) {
                                            Log.d("FlaotAdapter", new Gson().toJson(actionBean));
                                            AuUtils.gotoAddActionActivity(mContext, bean.getAutoID(), "");
                                        } else {
                                            AcDialog.getInstance().choseActionType(actionEnum, bean, 1, new OnDetailListener() {
                                                @Override
                                                public void result(boolean isSure, DetailBean bean) {
                                                    if (isSure) {
                                                        actionBean.setJsonDetail(new Gson().toJson(bean));
                                                        bindBean.setActionBean(actionBean);
                                                        BindBeanSqlUtil.getInstance().add(bindBean);
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                        }


                                    } else {
                                        ToastUtil.warning("当前动作无属性可编辑！");
                                    }

                                } else {
                                    ToastUtil.warning("当前动作无属性可编辑！");
                                }
                                break;
                            case 2:
                                // The database row is deleted by ID, and the list entry is then
                                // removed at the position captured when the row was bound.
                                BindBeanSqlUtil.getInstance().delByID(bindBean.getBindID());
                                mList.remove(position);
                                notifyDataSetChanged();
                                ToastUtil.success("删除成功！");
                                break;
                        }
                    }
                }, false);
            }
        });

        // The empty listener makes the main row clickable but gives it no action. Only the detail,
        // play and more views do anything.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Replaces the list and the search term together, so names are highlighted against the new
     * data.
     */
    public void setData(List<BindBean> list, String searchName) {
        this.mList = list;
        this.mSearchName = searchName;
        notifyDataSetChanged();
    }

    /**
     * Looks up the image resource stored on the action's enum constant. It throws the same way as
     * valueOf for an unknown type.
     */
    private int getIconByActionType(String actionType) {
        AcData.ActionEnum actionEnum = Enum.valueOf(AcData.ActionEnum.class, actionType);
        return actionEnum.getActionImg();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
