/*
 * Fills a list of binds, each wrapping one action, and can end it with an extra row that opens
 * ShakeFloatEditActivity to create a new bind. Each bind row shows its name with the current
 * search text in red and picks its icon by the action's group type, reading icon data from the
 * action's JSON detail. Tapping a row opens the same activity for that bind, and the detail text
 * runs the action. The more button opens a menu to set a remark, edit the action's properties or
 * delete the bind; each change is saved through BindBeanSqlUtil and followed by
 * notifyDataSetChanged, so rows are rebuilt from mList.
 */
package com.syvolin.shaketool.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.shaketool.BaseUI.ShakeFloatEditActivity;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.APPShake.AcData;
import com.syvolin.shaketool.APPShake.AcDialog;
import com.syvolin.shaketool.APPShake.AuUtils;
import com.syvolin.shaketool.APPShake.DetailBean;
import com.syvolin.shaketool.Bean.SQL.ActionBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Bean.SQL.BindBean;
import com.syvolin.shaketool.Bean.SQL.BindBeanSqlUtil;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.ApplicationInfoUtil;
import com.syvolin.shaketool.Utils.ImgUtil;
import com.syvolin.shaketool.Utils.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.syvolin.shaketool.Base.OnDetailListener;

import java.util.ArrayList;
import java.util.List;

public class BindAdapter extends BaseAdapter {

    private Context mContext;
    private List<BindBean> mList;
    private Intent mIntent;
    /**
     * When true, one extra row for adding a bind is shown after the last bind.
     */
    private boolean mShowAdd;
    /**
     * Search text set by setData; null or empty turns highlighting off.
     */
    private String mSearchName;

    public BindAdapter(Context context, boolean showAdd, List<BindBean> list) {
        mContext = context;
        mShowAdd = showAdd;
        mList = list;
    }

    @Override
    public int getCount() {
        if (mShowAdd) {
            // The position just past the last bind is the add row; with 4 binds the count is 5 and
            // position 4 is the add row.
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Item lookups are not used; rows take their data from mList by position in showItemView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so no listener or
        // visibility from an earlier row carries over.
        View view = View.inflate(mContext, R.layout.item_float_edit, null);
        RoundedImageView autoIcon = view.findViewById(R.id.auto_icon);
        ImageView img = view.findViewById(R.id.id_img);
        ImageView imgShort = view.findViewById(R.id.id_img_short);
        TextView name = view.findViewById(R.id.id_name);
        TextView detail = view.findViewById(R.id.id_detail_text);
        ImageView more = view.findViewById(R.id.id_more);
        ImageView play = view.findViewById(R.id.id_play);
        LinearLayout mainLayout = view.findViewById(R.id.id_main_layout);
        TextView add = view.findViewById(R.id.id_add);

        if (mShowAdd) {
            // The position equal to mList.size() is the add row that getCount appends.
            if (position == mList.size()) {
                mainLayout.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, ShakeFloatEditActivity.class);
                        // An empty bindID is passed for a new bind; the row tap below passes the
                        // bind's own ID.
                        mIntent.putExtra("bindID", "");
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (mContext instanceof BaseApp) {
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(mIntent);
                    }
                });
            } else {
                showItemView(position, autoIcon, img, imgShort, name, detail,
                        more, play, mainLayout, add);
            }
        } else {
            showItemView(position, autoIcon, img, imgShort, name, detail,
                    more, play, mainLayout, add);
        }

        return view;
    }

    private void showItemView(int position, RoundedImageView autoIcon, ImageView img, ImageView imgShort,
                              TextView name, TextView detail, ImageView more, ImageView play,
                              LinearLayout mainLayout, TextView add) {
        // Clears the add-row state by hiding the add button and showing the main layout.
        mainLayout.setVisibility(View.VISIBLE);
        add.setVisibility(View.GONE);

        BindBean bindBean = mList.get(position);

        String bindName = bindBean.getBindName();
        if (TextUtils.isEmpty(mSearchName)) {
            name.setText(bindName);
        } else {
            // Wraps every occurrence of the search text in red font tags before parsing as HTML; the
            // name's own markup characters are escaped first.
            // With search "摇", the name "摇一摇" shows both of those characters in red.
            String search = TextUtils.htmlEncode(mSearchName);
            Spanned text = Html.fromHtml(TextUtils.htmlEncode(bindName).replace(search,
                    "<font color='#FF0000'>" + search + "</font>"));
            name.setText(text);
        }


        final ActionBean actionBean = bindBean.getActionBean();
        String actionType = actionBean.getActionType();
        // The stored action type must be the exact name of an ActionEnum constant; otherwise
        // Enum.valueOf throws IllegalArgumentException.
        AcData.ActionEnum actionEnum = Enum.valueOf(AcData.ActionEnum.class, actionType);
        // Only action types flagged as having details show the remark line.
        if (actionEnum.isHasDetail()) {
            detail.setVisibility(View.VISIBLE);
            detail.setText(AuUtils.getRemark(actionBean));
        } else {
            detail.setVisibility(View.GONE);
        }
        String jsonDetail = actionBean.getJsonDetail();
        // Parsed once here for the IMG and APP icon branches below, which read the image string or
        // the package name from it.
        final DetailBean detailBean = new Gson().fromJson(jsonDetail, DetailBean.class);
        if (actionEnum != null) {
            // Exactly one of the three icon views is shown for each group. IMG and APP use
            // imgShort, AUTO uses the rounded auto icon, and every other group uses img with the
            // enum's own drawable.
            switch (actionEnum.getGroupType()) {
                case IMG:
                    autoIcon.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                    imgShort.setVisibility(View.VISIBLE);
                    // The image is kept as a string in the detail and turned into a bitmap here.
                    // Both Glide caches are skipped, so each bind loads this bitmap afresh.
                    Bitmap bitmap = ImgUtil.stringToBitMap(detailBean.getImgString());
                    Glide.with(BaseApp.getContext())
                            .load(bitmap)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgShort);
                    break;
                case APP:
                    autoIcon.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                    imgShort.setVisibility(View.VISIBLE);
                    Drawable drawable = ApplicationInfoUtil.findAppIcon(BaseApp.getContext(), detailBean.getPackName());
                    // Falls back to the app's own icon when no icon is found for the package name.
                    if (drawable != null) {
                        Glide.with(BaseApp.getContext()).load(drawable).into(imgShort);
                    } else {
                        Glide.with(BaseApp.getContext()).load(R.drawable.icon).into(imgShort);
                    }
                    break;
                case AUTO:
                    autoIcon.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    imgShort.setVisibility(View.GONE);
                    try {
                        // The icon comes from the linked auto, looked up by the auto ID in the
                        // detail JSON.
                        String autoJsonDetail = actionBean.getJsonDetail();
                        DetailBean autoDetailBean = new Gson().fromJson(autoJsonDetail, DetailBean.class);
                        ImgUtil.setAutoIcon(autoIcon, AutoBeanSqlUtil.getInstance().
                                searchByID(autoDetailBean.getAutoID()).getAutoIcon());
                    } catch (Exception e) {
                        // Any exception from parsing or from the lookup shows the small default
                        // icon instead.
                        e.printStackTrace();
                        Glide.with(BaseApp.getContext()).load(R.drawable.icon_small).into(autoIcon);
                    }
                    break;
                default:
                    autoIcon.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    imgShort.setVisibility(View.GONE);
                    Glide.with(BaseApp.getContext()).load(getIconByActionType(actionBean.getActionType())).into(img);
                    break;
            }
        }


        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the bind's action right away.
                AuUtils.doActionBean(actionBean);
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu indexes follow this insertion order: 0 sets a remark, 1 edits
                // properties and 2 deletes. Reordering this list means updating the switch cases
                // below.
                List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
                list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_remark, "标记动作", null));
                list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "编辑属性", null));
                list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除动作", null));
                LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, list, new LayoutDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int index) {
                        switch (index) {
                            case 0:
                                // Opens a text dialog prefilled with the current remark.
                                LayoutDialogUtil.getInstance().edit(BaseApp.getContext(),
                                        InputType.TYPE_CLASS_TEXT, BaseApp.getContext().getString(R.string.note),
                                        BaseApp.getContext().getString(R.string.i_order), actionBean.getActionRemark(),
                                        new LayoutDialogUtil.EditMethod() {
                                            @Override
                                            public void edit(String s) {
                                                // The edited action is set back on the bind before
                                                // saving, so the stored bind carries the new remark;
                                                // notifyDataSetChanged then rebuilds the rows.
                                                actionBean.setActionRemark(s);
                                                bindBean.setActionBean(actionBean);
                                                BindBeanSqlUtil.getInstance().add(bindBean);
                                                notifyDataSetChanged();
                                            }
                                        });
                                break;
                            case 1:
                                String editJsonDetail = actionBean.getJsonDetail();
                                // An empty JSON detail, or one that parses to null, means there is
                                // nothing to edit, and a warning toast is shown.
                                if (!TextUtils.isEmpty(editJsonDetail)) {
                                    DetailBean editDetailBean = new Gson().fromJson(editJsonDetail, DetailBean.class);
                                    if (editDetailBean != null) {
                                        AcData.ActionEnum actionEnum = Enum.valueOf(AcData.ActionEnum.class, actionBean.getActionType());
                                        // Actions that run an auto are edited in the add-action
                                        // screen for that auto ID instead of a dialog, and the
                                        // menu handler stops here.
                                        if (actionEnum.getGroupType() == AcData.GroupEnum.AUTO) {
                                            Log.d("FlaotAdapter", new Gson().toJson(actionBean));
                                            AuUtils.gotoAddActionActivity(mContext, editDetailBean.getAutoID(), "");
                                            return;
                                        }
                                        // Other actions are edited in a type-specific dialog
                                        // seeded with the current detail. Only a confirmed result
                                        // is written back as JSON, saved with the bind and
                                        // redrawn.
                                        AcDialog.getInstance().choseActionType(
                                                actionEnum, editDetailBean, 1, new OnDetailListener() {
                                                    @Override
                                                    public void result(boolean isOk, DetailBean detailBean) {
                                                        if (isOk) {
                                                            actionBean.setJsonDetail(new Gson().toJson(detailBean));
                                                            bindBean.setActionBean(actionBean);
                                                            BindBeanSqlUtil.getInstance().add(bindBean);
                                                            notifyDataSetChanged();
                                                        }
                                                    }
                                                });
                                    } else {
                                        ToastUtil.warning("当前动作无属性可编辑！");
                                    }
                                } else {
                                    ToastUtil.warning("当前动作无属性可编辑！");
                                }
                                break;
                            case 2:
                                // Deletes from the database by bind ID, then removes the same
                                // entry from mList by the position captured when this row was
                                // built. notifyDataSetChanged rebuilds every row, so later rows
                                // get their new positions.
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


        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen for this bind by its ID, with the same new-task rule as
                // the add row.
                mIntent = new Intent(mContext, ShakeFloatEditActivity.class);
                mIntent.putExtra("bindID", bindBean.getBindID());
                if (mContext instanceof BaseApp) {
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * Replaces the list and the search text, then rebuilds all rows; a null or empty search shows
     * names without highlighting.
     */
    public void setData(List<BindBean> list, String search) {
        mList = list;
        mSearchName = search;
        notifyDataSetChanged();
    }

    /**
     * Follows the same rule as showItemView, so the type must name an ActionEnum constant; returns
     * that constant's actionImg drawable.
     */
    private int getIconByActionType(String actionType) {
        return Enum.valueOf(AcData.ActionEnum.class, actionType).getActionImg();
    }
}
