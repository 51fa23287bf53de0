/*
 * Client for the app's own backend. Each public method builds a request bean from device data
 * (IMEI, brand, model, screen size, package and version) and wraps it with getRealPostBean into a
 * signed head/body envelope. It then serializes the envelope with Gson and posts it asynchronously
 * through OkHttpUtils to a path under URL, which is read from the "xypro.url" system property and
 * must end with a slash. Most JSON posts pass the body through AesUtil.set3DesString; downFile
 * sends it as is, and file uploads send it as a multipart "json" form field. Replies arrive on a
 * StringCallback and are parsed either as a BasicResBean, where errcode 1 means success, or as a
 * typed result bean, then reported through OnBasicListener or one of the nested listeners. Server
 * results are written back locally by regist (registered flag), freshPoint (point count in
 * DataUtil) and downFile (automations through AutoBeanSqlUtil), while uploadShareFile chains an
 * image upload before the file upload.
 */
package com.syvolin.shaketool.Utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.Utils.ArrayGson;
import com.syvolin.shaketool.ADVSDK.MYAD;
import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.Base.OnBasicListener;
import com.syvolin.shaketool.Bean.ChangeAutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBean;
import com.syvolin.shaketool.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.shaketool.Bean.TaoBaoTime;
import com.syvolin.shaketool.Bean.XyProBean.BasicPostBean;
import com.syvolin.shaketool.Bean.XyProBean.BasicResBean;
import com.syvolin.shaketool.Bean.XyProBean.Msg.AddMsgBean;
import com.syvolin.shaketool.Bean.XyProBean.Msg.DelMsgBean;
import com.syvolin.shaketool.Bean.XyProBean.Msg.SearchMsgListBean;
import com.syvolin.shaketool.Bean.XyProBean.Msg.SearchMsgListBeanRes;
import com.syvolin.shaketool.Bean.XyProBean.Point.AddPointBean;
import com.syvolin.shaketool.Bean.XyProBean.Upload.DelFileBean;
import com.syvolin.shaketool.Bean.XyProBean.Upload.DownloadBean;
import com.syvolin.shaketool.Bean.XyProBean.Upload.FileBean;
import com.syvolin.shaketool.Bean.XyProBean.Upload.SearchFileBeanByName;
import com.syvolin.shaketool.Bean.XyProBean.Upload.SearchFileBeanByTop;
import com.syvolin.shaketool.Bean.XyProBean.Upload.SearchFileBeanByType;
import com.syvolin.shaketool.Bean.XyProBean.Upload.SearchOneFileBean;
import com.syvolin.shaketool.Bean.XyProBean.Upload.SearchOneFileBeanRes;
import com.syvolin.shaketool.Bean.XyProBean.Upload.SearchUserFile;
import com.syvolin.shaketool.Bean.XyProBean.Upload.SearchUserFileResBean;
import com.syvolin.shaketool.Bean.XyProBean.Upload.UploadBean;
import com.syvolin.shaketool.Bean.XyProBean.User.FindUserBean;
import com.syvolin.shaketool.Bean.XyProBean.User.RegistBean;
import com.syvolin.shaketool.Bean.XyProBean.User.SetWxIDBean;
import com.syvolin.shaketool.Bean.XyProBean.User.UserBean;
import com.syvolin.shaketool.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class HttpUtilXYNew {
    private static final String TAG = "HttpUtilXYNew";
    /**
     * Created eagerly during class initialization, and together with the private constructor this
     * is the only instance, so getInstance needs no locking.
     */
    private static final HttpUtilXYNew ourInstance = new HttpUtilXYNew();

    public static HttpUtilXYNew getInstance() {
        return ourInstance;
    }


    //接口域名
    public static final String URL = System.getProperty("xypro.url", "https://api.example/");

    //注册
    public void regist(String fromType, OnBasicListener onBasicListener) {
        // Registers this device with the backend, keyed by the IMEI as dev_id. The bind_* fields
        // other than app name, package and version go out as empty strings, and so does the
        // password. On errcode 1 the registered flag is stored through DataUtil.setUserHasRegist
        // before the listener hears true. Other codes pass on the server's errmsg, and an empty
        // body reports "返回数据为空！".
        RegistBean registBean = new RegistBean();
        registBean.setDev_id(MyPhoneUtil.getIMEI(BaseApp.getContext()));
        registBean.setDev_type(fromType);
        registBean.setDev_brand(MyPhoneUtil.getBrand());
        registBean.setDev_model(MyPhoneUtil.getModel());
        registBean.setDev_os(MyPhoneUtil.getSystemVersion());
        // Screen size is sent as width*height from the values cached on BaseApp, e.g. 1080 and
        // 2340 give "1080*2340".
        registBean.setDev_size(BaseApp.mWidth + "*" + BaseApp.mHeight);

        registBean.setRegist_type("app");
        registBean.setBind_app_name(BaseApp.getContext().getString(R.string.app_name));
        registBean.setBind_pack_name(BaseApp.getContext().getPackageName());
        registBean.setBind_app_version(MyPhoneUtil.getAPPVersion());
        registBean.setBind_app_store("");

        registBean.setBind_admin_id("");
        registBean.setBind_admin_name("");
        registBean.setBind_phone("");
        registBean.setBind_wx_id("");
        registBean.setBind_email("");

        // The device model doubles as the user name, so phones of the same model send the same
        // user_name.
        registBean.setUser_name(MyPhoneUtil.getModel());
        registBean.setUser_password("");
        // Appending "" means a null from DataUtil.getWxImg is sent as the literal string "null"
        // rather than as a missing field.
        registBean.setUser_img_url(DataUtil.getWxImg(BaseApp.getContext()) + "");


        // Each request gets its own envelope, and with it a fresh nonce, timestamp and sign from
        // getRealPostBean.
        BasicPostBean realPostBean = getRealPostBean(registBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG, "开始注册：" + json);
        // The serialized envelope is passed through AesUtil.set3DesString and posted as a JSON
        // string body; the same post shape repeats for most endpoints below.
        OkHttpUtils.postString().url(URL + "xypro/api/user/regist").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport failure reports the fixed message "网络连接失败！"; the exception text only
                // reaches the log.
                LogUtil.d(TAG, "注册失败：" + e.getMessage());
                if (onBasicListener != null) {
                    onBasicListener.result(false, "网络连接失败！");
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d(TAG, "注册结果：" + response);
                if (!TextUtils.isEmpty(response)) {
                    BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
                    if (basicResBean.getErrcode() == 1) {
                        LogUtil.d(TAG, "注册结果11：" + response);
                        //注册成功
                        DataUtil.setUserHasRegist(BaseApp.getContext(), true);
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    } else {
                        //注册失败
                        LogUtil.d(TAG, "注册结果22：" + response);
                        if (onBasicListener != null) {
                            onBasicListener.result(false, basicResBean.getErrmsg());
                        }
                    }
                } else {
                    LogUtil.d(TAG, "注册结果33：" + response);
                    if (onBasicListener != null) {
                        onBasicListener.result(false, "返回数据为空！");
                    }
                }
            }
        });
    }

    public void freshPoint(OnBasicListener onBasicListener) {
        // Looks up the user whose dev_id equals this device's IMEI via user/searchone and copies
        // its user_point into DataUtil.setShareFen, keeping the local point count in step with the
        // server. The envelope is first checked for errcode 1, then its data part is reparsed as a
        // UserBean through getRealResBean. Any other errcode is reported as "当前用户不存在！", whatever
        // errmsg the server sent.
        FindUserBean findUserBean = new FindUserBean();
        findUserBean.setFlagName("dev_id");
        findUserBean.setFlagValue(MyPhoneUtil.getIMEI(BaseApp.getContext()));
        BasicPostBean basicPostBean = getRealPostBean(findUserBean);
        String json = new Gson().toJson(basicPostBean);
        LogUtil.d(TAG, "开始查询：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/user/searchone").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (onBasicListener != null) {
                    onBasicListener.result(false, "网络连接失败！");
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
                    if (basicResBean.getErrcode() == 1) {
                        UserBean userBean = getRealResBean(response, UserBean.class);
                        // If getRealResBean fails it returns null, and getUser_point then throws a
                        // NullPointerException that this catch turns into "数据解析错误！". Both a
                        // malformed data block and a missing one therefore end here.
                        try {
                            int point = userBean.getUser_point();
                            DataUtil.setShareFen(BaseApp.getContext(), point);
                            if (onBasicListener != null) {
                                onBasicListener.result(true, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (onBasicListener != null) {
                                onBasicListener.result(false, "数据解析错误！");
                            }
                        }
                    } else {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "当前用户不存在！");
                        }
                    }
                }
            }
        });
    }

    public void editUser(String flagName, String flagValue, OnBasicListener onBasicListener) {
        // Changes one user field on the server: flagName selects the field and flagValue gives its
        // new value, while dev_id (the IMEI) selects the user. Although the bean class is
        // SetWxIDBean, nothing here limits which field may be named. errcode 1 gives true with an
        // empty message; otherwise the server errmsg is logged and passed on.
        SetWxIDBean setWxIDBean = new SetWxIDBean();
        setWxIDBean.setDev_id(MyPhoneUtil.getIMEI(BaseApp.getContext()));
        setWxIDBean.setFlagName(flagName);
        setWxIDBean.setFlagValue(flagValue);
        BasicPostBean basicPostBean = getRealPostBean(setWxIDBean);
        String json = new Gson().toJson(basicPostBean);
        LogUtil.d(TAG, "修改用户信息：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/user/edit").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d(TAG, "修改失败：" + e.getMessage());
                if (onBasicListener != null) {
                    onBasicListener.result(false, "网络请求失败！");
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d(TAG, "修改结果：" + response);
                if (!TextUtils.isEmpty(response)) {
                    BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
                    if (basicResBean.getErrcode() == 1) {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    } else {
                        LogUtil.d(TAG, "修改失败：" + basicResBean.getErrmsg());
                        if (onBasicListener != null) {
                            onBasicListener.result(false, basicResBean.getErrmsg());
                        }
                    }
                }
            }
        });
    }


    //得到时间
    public void getTime(OnBasicListener onBasicListener) {
        // Fetches the current time from a public timestamp API rather than the device clock and
        // reports it formatted as HH:mm:ss. On a network error, or when the reply lacks a data
        // block, the listener gets false together with MyTimeUtils.getCurrentTime(), so the
        // failure path still carries a local time string. The listener is called without a null
        // check, so callers must pass one.
        String url = "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onBasicListener.result(false, MyTimeUtils.getCurrentTime());
            }

            @Override
            public void onResponse(String response) {
                TaoBaoTime taoBaoTime = new Gson().fromJson(response, TaoBaoTime.class);
                if (null != taoBaoTime && null != taoBaoTime.getData()) {
                    // t is read as epoch milliseconds and formatted in the device's default time
                    // zone; for example t = "3600000" gives "01:00:00" in a UTC zone. A
                    // non-numeric t makes Long.parseLong throw NumberFormatException inside the
                    // callback.
                    String t = taoBaoTime.getData().getT();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    onBasicListener.result(true, sdf.format(new Date(Long.parseLong(t))));
                } else {
                    onBasicListener.result(false, MyTimeUtils.getCurrentTime());
                }
            }
        });
    }


    //上传云控列表
    public void uploadAutoList(List<AutoBean> list, String listType, OnUploadListener listener) {
        //上传列表
        String fileId = "";
        // The file id depends on listType: "all" and "autolist" give IMEI_all or IMEI_autolist,
        // while "auto" appends the first item's autoID, e.g. IMEI_auto12 for autoID "12". Any
        // other listType leaves fileId empty, so the file is saved as ".qc". The "auto" case reads
        // list.get(0), so an empty list there throws IndexOutOfBoundsException.
        switch (listType) {
            case "all":
            case "autolist":
                fileId = MyPhoneUtil.getIMEI(BaseApp.getContext()) + "_" + listType;
                break;
            case "auto":
                AutoBean autoBean = list.get(0);
                String autoID = autoBean.getAutoID();
                fileId = MyPhoneUtil.getIMEI(BaseApp.getContext()) + "_" + listType + autoID;
                break;
        }
        // The note records the item count, e.g. "…包含：3个自动化数据" for three automations; the same
        // count is passed into the UploadBean.
        String fileNote = MyPhoneUtil.getIMEI(BaseApp.getContext()) + "备份文件，包含：" + list.size() + "个自动化数据";
        String json = new Gson().toJson(list);
        // The automations are written as JSON to a .qc file in app storage. The returned path is
        // wrapped in a File so its name and size can fill the upload metadata, and all three name
        // arguments below are that same saved file name.
        String path = FileUtils.saveAPPFile(fileId + ".qc", json);
        File file = new File(path);
        UploadBean uploadBean = new UploadBean(file.getName(), file.getName(), file.getName(), listType, "",
                "", list.size(), fileNote, FileUtils.getFileSize(file),
                0, "", MyTimeUtils.getCurrentTime(), BaseApp.getContext().getString(R.string.app_name),
                BaseApp.getContext().getPackageName(), MyPhoneUtil.getAPPVersion(), MyPhoneUtil.getIMEI(BaseApp.getContext()),
                MyPhoneUtil.getBrand() + MyPhoneUtil.getModel(), BaseApp.mWidth + "*" + BaseApp.mHeight);
        // The result reaches the caller only through listener, via uploadFile.
        uploadFile(file, uploadBean, listener);

    }

    //上传文件
    public void uploadFile(File file, UploadBean uploadBean, OnUploadListener onUploadListener) {
        // Sends the file as multipart form data: the signed envelope goes as a plain form field
        // named "json", not through AesUtil.set3DesString, and the file goes as the part
        // "fileName". On errcode 1 the listener gets true, the server's errmsg and
        // uploadBean.getFile_name(). Every failure passes "" as the file name.
        BasicPostBean realPostBean = getRealPostBean(uploadBean);
        String json = new Gson().toJson(realPostBean);
        OkHttpUtils.post().addParams("json", json).addFile("fileName", "fileName", file).url(URL + "xypro/api/file/upload").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "文件上传失败：" + e.getMessage());
                        if (onUploadListener != null) {
                            // The message here is e.getMessage() as is, which may be null.
                            onUploadListener.result(false, e.getMessage(), "");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "文件上传结果：" + response);
                        if (!TextUtils.isEmpty(response)) {
                            BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
                            if (basicResBean.getErrcode() == 1) {
                                if (onUploadListener != null) {
                                    onUploadListener.result(true, basicResBean.getErrmsg(), uploadBean.getFile_name());
                                }
                            } else {
                                if (onUploadListener != null) {
                                    onUploadListener.result(false, basicResBean.getErrmsg(), "");
                                }
                            }
                        }
                    }
                });
    }

    public void uploadImg(String json, String imgName, String imgStr, OnBasicListener onBasicListener) {
        // Decodes imgStr into a Bitmap with ImgUtil.stringToBitMap, writes it as a PNG named
        // imgName into app storage, and posts it with the caller's already serialized json to
        // file/uploadimg. The request is sent only when that PNG file exists; otherwise the
        // listener hears "图片不存在" at once, on the calling thread. Any HTTP response counts as
        // success, and the raw body is passed on as the message without reading an errcode. The
        // listener is not null-checked.
        Bitmap bitmap = ImgUtil.stringToBitMap(imgStr);
        String pathImg = ImgUtil.saveBitmpToAPPFilePng(bitmap, imgName);
        File file = new File(pathImg);
        if (file.exists()) {
            OkHttpUtils.post().addParams("json", json).addFile("full.png", "full.png", file).url(URL + "xypro/api/file/uploadimg").build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            onBasicListener.result(false, "图片上传失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            onBasicListener.result(true, response);
                        }
                    });
        } else {
            onBasicListener.result(false, "图片不存在");
        }
    }


    //下载
    public void downFile(String fileId, OnBasicListener onBasicListener) {
        // Asks file/down for the file fileId under this app's package. The JSON is posted without
        // AesUtil.set3DesString, unlike the other JSON endpoints here. The reply has two shapes: a
        // bare JSON array holds the automations themselves, and anything else is the usual
        // envelope, which resloveBasicRes handles to report the server's errmsg.
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.setFile_id(fileId);
        downloadBean.setApp_packname(BaseApp.getContext().getPackageName());
        BasicPostBean realPostBean = getRealPostBean(downloadBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG, "下载文件：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/file/down").content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()));
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            // A leading "[" is what separates a payload from an error envelope;
                            // the array is parsed into AutoBean items with ArrayGson.
                            if (response.startsWith("[")) {
                                try {
                                    ArrayGson arrayGson = new ArrayGson();
                                    List<AutoBean> list = arrayGson.fromJsonList(response, AutoBean.class);
                                    if (list.size() > 0) {
                                        // The items are stored through AutoBeanSqlUtil.addList
                                        // first, then ChangeAutoBean(true) is posted on the
                                        // default EventBus to notify subscribers, and only then
                                        // does the listener get the first item's autoID. For "[]"
                                        // nothing is stored and the listener gets false with
                                        // "数据为空！".
                                        AutoBeanSqlUtil.getInstance().addList(list);
                                        EventBus.getDefault().post(new ChangeAutoBean(true));
                                        onBasicListener.result(true, list.get(0).getAutoID());
                                    } else {
                                        onBasicListener.result(false, "数据为空！");
                                    }
                                } catch (Exception e) {
                                    // A parse failure both shows a toast and reports false with
                                    // the same text.
                                    e.printStackTrace();
                                    ToastUtil.err("数据解析失败!");
                                    onBasicListener.result(false, "数据解析失败！");
                                }
                            } else {
                                resloveBasicRes(response, onBasicListener);
                            }
                        } else {
                            if (onBasicListener != null) {
                                onBasicListener.result(false, "下载失败!");
                            }
                        }
                    }
                });
    }


    public void uploadShareFile(String autoID, String typeFlag, String file_img_url, String note, String password, int point, OnUploadListener onUploadListener) {
        // Publishes one stored automation as a shared file. It is read by autoID from
        // AutoBeanSqlUtil, wrapped in a one-item list and saved as IMEI_share<autoID>.qc, then
        // described by an UploadBean with type "share", its action count, the note, point and
        // password. If searchByID returns null, the getAutoName calls below throw a
        // NullPointerException.
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
        String fileId = MyPhoneUtil.getIMEI(BaseApp.getContext()) + "_share" + autoID;
        List<AutoBean> list = new ArrayList<>();
        list.add(autoBean);
        String json = new Gson().toJson(list);
        String path = FileUtils.saveAPPFile(fileId + ".qc", json);
        File file = new File(path);
        // Without a cover image the file goes straight to uploadFile. With one, file_img_url is
        // handed to uploadImg as imgStr and decoded there by ImgUtil.stringToBitMap before the
        // file is sent.
        if (TextUtils.isEmpty(file_img_url)) {
            UploadBean uploadBean = new UploadBean(file.getName(), autoBean.getAutoName() + ".qc", autoBean.getAutoName(), "share",
                    "", typeFlag, autoBean.getActionList().size(), note, FileUtils.getFileSize(file),
                    point, password, MyTimeUtils.getCurrentTime(), BaseApp.getContext().getString(R.string.app_name),
                    BaseApp.getContext().getPackageName(), MyPhoneUtil.getAPPVersion(), MyPhoneUtil.getIMEI(BaseApp.getContext()),
                    MyPhoneUtil.getBrand() + MyPhoneUtil.getModel(), BaseApp.mWidth + "*" + BaseApp.mHeight);
            uploadFile(file, uploadBean, onUploadListener);
        } else {
            // This first bean carries the <autoName>.png name and an empty image path, and its
            // serialized envelope becomes the json field of the image upload.
            UploadBean uploadBean = new UploadBean(file.getName(), autoBean.getAutoName() + ".png", autoBean.getAutoName(), "share",
                    "", typeFlag, autoBean.getActionList().size(), note, FileUtils.getFileSize(file),
                    point, password, MyTimeUtils.getCurrentTime(), BaseApp.getContext().getString(R.string.app_name),
                    BaseApp.getContext().getPackageName(), MyPhoneUtil.getAPPVersion(), MyPhoneUtil.getIMEI(BaseApp.getContext()),
                    MyPhoneUtil.getBrand() + MyPhoneUtil.getModel(), BaseApp.mWidth + "*" + BaseApp.mHeight);
            BasicPostBean realPostBean = getRealPostBean(uploadBean);
            String postJson = new Gson().toJson(realPostBean);
            // uploadImg also uses uploadBean.getFile_name() as the name of the PNG it writes to
            // local storage.
            uploadImg(postJson, uploadBean.getFile_name(), file_img_url, new OnBasicListener() {
                @Override
                public void result(boolean isSuccess, String msg) {
                    // If the image upload fails the chain stops and the .qc file is never sent;
                    // the listener gets the image error message and an empty file name.
                    if (!isSuccess) {
                        if (onUploadListener != null) {
                            onUploadListener.result(false, msg, "");
                        }
                        return;
                    }
                    // img_url is formed as IMEI + "/" + autoName + ".png", e.g.
                    // "<IMEI>/Morning.png" for an automation named Morning. A second bean with the
                    // .qc name carries it into uploadFile; this uploadBean shadows the outer one,
                    // and its upload time is taken anew.
                    String img_url = MyPhoneUtil.getIMEI(BaseApp.getContext()) + "/" + autoBean.getAutoName() + ".png";
                    UploadBean uploadBean = new UploadBean(file.getName(), autoBean.getAutoName() + ".qc", autoBean.getAutoName(), "share",
                            img_url, typeFlag, autoBean.getActionList().size(), note, FileUtils.getFileSize(file),
                            point, password, MyTimeUtils.getCurrentTime(), BaseApp.getContext().getString(R.string.app_name),
                            BaseApp.getContext().getPackageName(), MyPhoneUtil.getAPPVersion(), MyPhoneUtil.getIMEI(BaseApp.getContext()),
                            MyPhoneUtil.getBrand() + MyPhoneUtil.getModel(), BaseApp.mWidth + "*" + BaseApp.mHeight);
                    uploadFile(file, uploadBean, onUploadListener);
                }
            });
        }
    }


    /**
     * Outcome callback for uploads: fileName is the uploaded bean's file name on success and "" on
     * every failure path in this class.
     */
    public interface OnUploadListener {
        void result(boolean isSuccess, String msg, String fileName);
    }


    public void searchSelfShareFile(OnFileListener onFileListener) {
        // Lists the "share" files uploaded from this device (dev_id = IMEI) for this app package
        // via file/searchlistbyuser. On errcode 1 the listener gets the data list; on any failure
        // the list argument is null.
        SearchUserFile searchUserFile = new SearchUserFile();
        searchUserFile.setFile_type("share");
        searchUserFile.setDev_id(MyPhoneUtil.getIMEI(BaseApp.getContext()));
        searchUserFile.setApp_packname(BaseApp.getContext().getPackageName());
        BasicPostBean realPostBean = getRealPostBean(searchUserFile);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG, "搜索个人文件：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/file/searchlistbyuser").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d(TAG, "搜索个人文件失败：" + e.getMessage());
                if (onFileListener != null) {
                    onFileListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()), null);
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    SearchUserFileResBean searchUserFileRes = new Gson().fromJson(response, SearchUserFileResBean.class);
                    if (searchUserFileRes.getErrcode() == 1) {
                        List<FileBean> fileBeans = searchUserFileRes.getData();
                        if (onFileListener != null) {
                            onFileListener.result(true, searchUserFileRes.getErrmsg(), fileBeans);
                        }
                    } else {
                        if (onFileListener != null) {
                            onFileListener.result(false, searchUserFileRes.getErrmsg(), null);
                        }
                    }
                }
            }
        });
    }

    //添加积分
    public void addPoint(int value, OnBasicListener onBasicListener) {
        // Credits value points to this device's user as an "ad" point record. Each record gets a
        // new id from MyTimeUtils.createID, and point_count_type is fixed at 1 while value goes
        // into point_num, e.g. addPoint(10, …) sends point_num 10. The reply is judged by
        // resloveBasicRes. The local count in DataUtil is not touched here; freshPoint is what
        // copies the server total back.
        AddPointBean addPointBean = new AddPointBean();
        addPointBean.setPoint_id(MyTimeUtils.createID());
        addPointBean.setDev_id(MyPhoneUtil.getIMEI(BaseApp.getContext()));
        addPointBean.setPoint_type("ad");
        addPointBean.setPoint_name("广告积分");
        addPointBean.setPoint_detail("广告积分" + MyTimeUtils.getCurrentTime());
        addPointBean.setPoint_count_type(1);
        addPointBean.setPoint_num(value);
        BasicPostBean realPostBean = getRealPostBean(addPointBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG, "添加积分：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/point/add").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "添加积分失败：" + e.getMessage());
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()));
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        resloveBasicRes(response, onBasicListener);
                    }
                });
    }


    //评论相关
    public void addMsg(String file_id, String msg, int start, OnBasicListener onBasicListener) {
        // Posts a comment on the shared file file_id: msg is the text, start goes into
        // comment_start, and the comment id and time are generated here. App name, package and
        // version tag the comment with the calling app.
        AddMsgBean addMsgBean = new AddMsgBean();
        addMsgBean.setComment_id(MyTimeUtils.createID());
        addMsgBean.setComment_msg(msg);
        addMsgBean.setComment_start(start);
        addMsgBean.setComment_time(MyTimeUtils.getCurrentTime());
        addMsgBean.setFile_id(file_id);
        addMsgBean.setDev_id(MyPhoneUtil.getIMEI(BaseApp.getContext()));
        addMsgBean.setApp_name(BaseApp.getContext().getString(R.string.app_name));
        addMsgBean.setApp_packname(BaseApp.getContext().getPackageName());
        addMsgBean.setApp_version(MyPhoneUtil.getAPPVersion());
        BasicPostBean realPostBean = getRealPostBean(addMsgBean);
        String json = new Gson().toJson(realPostBean);
        OkHttpUtils.postString().url(URL + "xypro/api/comment/add").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()));
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        resloveBasicRes(response, onBasicListener);
                    }
                });
    }

    public void delMsg(String file_id, String comment_id, OnBasicListener onBasicListener) {
        // Removes comment comment_id from file_id within this app's package; unlike addMsg, no
        // dev_id is sent.
        DelMsgBean delMsgBean = new DelMsgBean();
        delMsgBean.setComment_id(comment_id);
        delMsgBean.setFile_id(file_id);
        delMsgBean.setApp_packname(BaseApp.getContext().getPackageName());
        BasicPostBean realPostBean = getRealPostBean(delMsgBean);
        String json = new Gson().toJson(realPostBean);
        OkHttpUtils.postString().url(URL + "xypro/api/comment/del").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()));
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        resloveBasicRes(response, onBasicListener);
                    }
                });

    }

    public void searchMsgList(String file_id, OnMsgListListener onMsgListListener) {
        // Lists the comments on file_id for this package via comment/searchlistbyfile; dataBeans
        // is null on every failure.
        SearchMsgListBean searchMsgListBean = new SearchMsgListBean();
        searchMsgListBean.setFile_id(file_id);
        searchMsgListBean.setApp_packname(BaseApp.getContext().getPackageName());
        BasicPostBean realPostBean = getRealPostBean(searchMsgListBean);
        String json = new Gson().toJson(realPostBean);
        OkHttpUtils.postString().url(URL + "xypro/api/comment/searchlistbyfile").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onMsgListListener != null) {
                            onMsgListListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()), null);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "查询评论：" + response);
                        // This reply is parsed without an emptiness check. An empty body makes
                        // Gson return null, and the null branch reports that as "返回数据为空！".
                        SearchMsgListBeanRes searchMsgListBeanRes = new Gson().fromJson(response, SearchMsgListBeanRes.class);
                        if (searchMsgListBeanRes == null) {
                            if (onMsgListListener != null) {
                                onMsgListListener.result(false, "返回数据为空！", null);
                            }
                        } else if (searchMsgListBeanRes.getErrcode() == 1) {
                            List<SearchMsgListBeanRes.DataBean> dataBeans = searchMsgListBeanRes.getData();
                            if (onMsgListListener != null) {
                                onMsgListListener.result(true, "", dataBeans);
                            }
                        } else {
                            if (onMsgListListener != null) {
                                onMsgListListener.result(false, searchMsgListBeanRes.getErrmsg(), null);
                            }
                        }
                    }
                });
    }


    private void resloveBasicRes(String response, OnBasicListener onBasicListener) {
        // Shared handler for replies that carry only an envelope: errcode 1 means true and any
        // other value false. In both cases the server's errmsg is passed on, so even success
        // messages come from the server.
        if (!TextUtils.isEmpty(response)) {
            BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
            if (basicResBean.getErrcode() == 1) {
                if (onBasicListener != null) {
                    onBasicListener.result(true, basicResBean.getErrmsg());
                }
            } else {
                if (onBasicListener != null) {
                    onBasicListener.result(false, basicResBean.getErrmsg());
                }
            }
        }
    }


    public void searchOneFile(String autoID, OnFileOneListener onFileOneListener) {
        // Looks up one shared file from this device by an id built as IMEI + "_share_" + the
        // automation's name, so an automation named Morning is looked up as
        // "<IMEI>_share_Morning". The automation is read by autoID first, and a null result throws
        // NullPointerException at getAutoName. On success the listener gets the FileBean; on
        // failure it gets null.
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
        String fileId = MyPhoneUtil.getIMEI(BaseApp.getContext()) + "_share_" + autoBean.getAutoName();
        SearchOneFileBean searchOneFileBean = new SearchOneFileBean();
        searchOneFileBean.setFile_id(fileId);
        searchOneFileBean.setDev_id(MyPhoneUtil.getIMEI(BaseApp.getContext()));
        BasicPostBean realPostBean = getRealPostBean(searchOneFileBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG, "搜索个人文件：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/file/searchone").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d(TAG, "搜索个人文件失败：" + e.getMessage());
                if (onFileOneListener != null) {
                    onFileOneListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()), null);
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    SearchOneFileBeanRes searchOneFileBeanRes = new Gson().fromJson(response, SearchOneFileBeanRes.class);
                    if (searchOneFileBeanRes.getErrcode() == 1) {
                        FileBean fileBean = searchOneFileBeanRes.getData();
                        if (onFileOneListener != null) {
                            onFileOneListener.result(true, searchOneFileBeanRes.getErrmsg(), fileBean);
                        }
                    } else {
                        if (onFileOneListener != null) {
                            onFileOneListener.result(false, searchOneFileBeanRes.getErrmsg(), null);
                        }
                    }
                }
            }
        });

    }

    public void searchByName(String fileName, OnFileListener onFileListener) {
        // Lists files in this package that match fileName via file/searchlistbyname; the reply is
        // handled exactly as in searchSelfShareFile.
        SearchFileBeanByName searchByName = new SearchFileBeanByName();
        searchByName.setFile_name(fileName);
        searchByName.setApp_packname(BaseApp.getContext().getPackageName());
        BasicPostBean realPostBean = getRealPostBean(searchByName);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG, "搜索文件：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/file/searchlistbyname").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d(TAG, "搜索文件失败：" + e.getMessage());
                if (onFileListener != null) {
                    onFileListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()), null);
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d(TAG, "搜索文件结果：" + response);
                if (!TextUtils.isEmpty(response)) {
                    SearchUserFileResBean searchUserFileRes = new Gson().fromJson(response, SearchUserFileResBean.class);
                    if (searchUserFileRes.getErrcode() == 1) {
                        List<FileBean> fileBeans = searchUserFileRes.getData();
                        if (onFileListener != null) {
                            onFileListener.result(true, searchUserFileRes.getErrmsg(), fileBeans);
                        }
                    } else {
                        if (onFileListener != null) {
                            onFileListener.result(false, searchUserFileRes.getErrmsg(), null);
                        }
                    }
                }
            }
        });

    }

    public void searchByType(String type, int page, OnFileListener onFileListener) {
        // "top" is a pseudo-type that goes to searchByTop and the hot-list endpoint; any other
        // value is sent as file_share_type with the page number. getTypeName maps the same codes
        // to labels. type must be non-null because of type.equals.
        if (type.equals("top")) {
            searchByTop(page, onFileListener);
        } else {
            SearchFileBeanByType searchFileBeanByType = new SearchFileBeanByType();
            searchFileBeanByType.setFile_share_type(type);
            searchFileBeanByType.setPage(page);
            searchFileBeanByType.setApp_packname(BaseApp.getContext().getPackageName());
            BasicPostBean realPostBean = getRealPostBean(searchFileBeanByType);
            String json = new Gson().toJson(realPostBean);
            LogUtil.d(TAG, "根据类型搜索文件：" + json);
            OkHttpUtils.postString().url(URL + "xypro/api/file/searchlistbytype").
                    content(AesUtil.set3DesString(json))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtil.d(TAG, "搜索文件失败：" + e.getMessage());
                    if (onFileListener != null) {
                        onFileListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()), null);
                    }
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response) {
                    LogUtil.d(TAG, "搜索文件结果：" + response);
                    if (!TextUtils.isEmpty(response)) {
                        SearchUserFileResBean searchUserFileRes = new Gson().fromJson(response, SearchUserFileResBean.class);
                        if (searchUserFileRes.getErrcode() == 1) {
                            List<FileBean> fileBeans = searchUserFileRes.getData();
                            if (onFileListener != null) {
                                onFileListener.result(true, searchUserFileRes.getErrmsg(), fileBeans);
                            }
                        } else {
                            if (onFileListener != null) {
                                onFileListener.result(false, searchUserFileRes.getErrmsg(), null);
                            }
                        }
                    }
                }
            });
        }
    }

    private void searchByTop(int page, OnFileListener onFileListener) {
        // Pages through the hot list via file/searchlistbyhot; only page and package are sent,
        // with no type filter.
        SearchFileBeanByTop searchFileBeanByTop = new SearchFileBeanByTop();
        searchFileBeanByTop.setPage(page);
        searchFileBeanByTop.setApp_packname(BaseApp.getContext().getPackageName());
        BasicPostBean realPostBean = getRealPostBean(searchFileBeanByTop);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG, "搜索热门文件：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/file/searchlistbyhot").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d(TAG, "搜索热门文件失败：" + e.getMessage());
                if (onFileListener != null) {
                    onFileListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()), null);
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d(TAG, "搜索热门文件结果：" + response);
                if (!TextUtils.isEmpty(response)) {
                    SearchUserFileResBean searchUserFileRes = new Gson().fromJson(response, SearchUserFileResBean.class);
                    if (searchUserFileRes.getErrcode() == 1) {
                        List<FileBean> fileBeans = searchUserFileRes.getData();
                        if (onFileListener != null) {
                            onFileListener.result(true, searchUserFileRes.getErrmsg(), fileBeans);
                        }
                    } else {
                        if (onFileListener != null) {
                            onFileListener.result(false, searchUserFileRes.getErrmsg(), null);
                        }
                    }
                }
            }
        });
    }

    public void delShareFile(String fileId, OnBasicListener onBasicListener) {
        // Deletes fileId for this package via file/del, sending this device's IMEI as dev_id along
        // with it; the reply is judged by resloveBasicRes.
        DelFileBean delFileBean = new DelFileBean();
        delFileBean.setFile_id(fileId);
        delFileBean.setDev_id(MyPhoneUtil.getIMEI(BaseApp.getContext()));
        delFileBean.setApp_packname(BaseApp.getContext().getPackageName());
        BasicPostBean realPostBean = getRealPostBean(delFileBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG, "删除文件：" + json);
        OkHttpUtils.postString().url(URL + "xypro/api/file/del").
                content(AesUtil.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "搜索文件失败：" + e.getMessage());
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "请求失败：" + (e == null ? "" : e.getMessage()));
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        resloveBasicRes(response, onBasicListener);
                    }
                });
    }


    public void registOther() {

    }

    private BasicPostBean getRealPostBean(Object data) {
        // Builds the envelope that every request here shares. The head carries command 1001, a
        // 32-character random nonce, the current time in milliseconds as a string, and a sign from
        // AesUtil.getSign over those three. The body mirrors the reply format, with errcode 1, an
        // empty errmsg and the request bean as data. The sign is computed from the same nonce and
        // time set in the head, so the two must stay in step if either changes.
        BasicPostBean basicPostBean = new BasicPostBean();
        BasicPostBean.HeadBean headBean = new BasicPostBean.HeadBean();
        String randomCode = RandomUtil.getRandomString(32);
        String time = System.currentTimeMillis() + "";
        headBean.setCmd(1001);
        String sign = AesUtil.getSign(1001, randomCode, time);
        headBean.setNoncestr(randomCode);
        headBean.setTimestamp(time);
        headBean.setSign(sign);
        basicPostBean.setHead(headBean);
        BasicPostBean.BodyBean body = new BasicPostBean.BodyBean();
        body.setErrcode(1);
        body.setErrmsg("");
        body.setData(data);
        basicPostBean.setBody(body);
        return basicPostBean;
    }

    /**
     * 通过解析获取BasicResBean.data内的实体bean对象
     *
     * @param <T>       bean类型
     * @param resultStr json数据
     * @param clazz    bean字节码文件
     * @return 解析得到的对象，解析失败时为null
     */
    public static <T> T getRealResBean(String resultStr, Class<T> clazz) {
        try {
            // The data part is serialized back to JSON and parsed again as clazz, which turns
            // whatever BasicResBean.getData holds into the requested type. Any exception,
            // including malformed input, yields null instead of propagating.
            BasicResBean basicResEntity = new Gson().fromJson(resultStr, BasicResBean.class);
            String data = new Gson().toJson(basicResEntity.getData());
            return new Gson().fromJson(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public interface OnOffLine {
        void result(boolean isSuccess);
    }


    public String getUserName(String name) {
        // Masks a name: every match of MYAD.appFlag is removed (replaceAll treats it as a regular
        // expression), then only the last four characters are kept behind "***". For example
        // "abcdefg" becomes "***defg", while "abc" is kept whole as "***abc".
        String nameNew = name.replaceAll(MYAD.appFlag, "");
        if (nameNew.length() > 4) {
            return "***" + nameNew.substring(nameNew.length() - 4, nameNew.length());
        } else {
            return "***" + nameNew;
        }
    }

    public String getTypeName(String type) {
        // Maps share type codes to localized labels: "0" to "8" each have their own resource,
        // "top" gets the hot-list label, and any other code gets share_other. A null type throws
        // NullPointerException from the switch on String.
        switch (type) {
            case "0":
                //工具类
                return BaseApp.getContext().getString(R.string.share_tool);
            case "1":
                return BaseApp.getContext().getString(R.string.share_qq);
            case "2":
                //效率类
                return BaseApp.getContext().getString(R.string.share_work);
            case "3":
                //娱乐类
                return BaseApp.getContext().getString(R.string.share_game);
            case "4":
                //阅读类
                return BaseApp.getContext().getString(R.string.share_read);
            case "5":
                //视频类
                return BaseApp.getContext().getString(R.string.share_video);
            case "6":
                //购物类
                return BaseApp.getContext().getString(R.string.share_buy);
            case "7":
                return BaseApp.getContext().getString(R.string.share_location);
            case "8":
                //影音类
                return BaseApp.getContext().getString(R.string.share_music);
            case "top":
                return BaseApp.getContext().getString(R.string.share_top);
            default:
                return BaseApp.getContext().getString(R.string.share_other);
        }
    }

    /**
     * fileBeans is null on every failure path in this class.
     */
    public interface OnFileListener {
        void result(boolean isSuccess, String msg, List<FileBean> fileBeans);
    }

    /**
     * fileBean is null on every failure path in this class.
     */
    public interface OnFileOneListener {
        void result(boolean isSuccess, String msg, FileBean fileBean);
    }

    public interface OnMsgListListener {
        void result(boolean isSuccess, String msg, List<SearchMsgListBeanRes.DataBean> dataBeans);
    }

    /**
     * Private so that ourInstance stays the only instance; callers go through getInstance.
     */
    private HttpUtilXYNew() {
    }
}
