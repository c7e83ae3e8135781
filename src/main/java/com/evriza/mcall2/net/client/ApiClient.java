/*
 * Sends every request as a POST to a single "api" path, either form-encoded or multipart, through
 * a Retrofit service that is rebuilt whenever the stored base address changes. request is the only
 * path: it copies the params, picks the encoding, and parses the body into an ApiResponse away
 * from the main thread before passing it on. The wrappers below differ only in the bean class they
 * give to parse, or null when callers read just the status, so adding a call means choosing that
 * class.
 */
package com.evriza.mcall2.net.client;

import android.content.Context;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.AuthenticateStateBean;
import com.evriza.mcall2.entity.bean.CallBean;
import com.evriza.mcall2.entity.bean.CallOrderDetail;
import com.evriza.mcall2.entity.bean.CallSettingBean;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.entity.bean.GuardBean;
import com.evriza.mcall2.entity.bean.GuardRankBean;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.ImLimitBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.InvitationPrizeBean;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.LiveItemBean;
import com.evriza.mcall2.entity.bean.LiveListBean;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.MoneyDetail;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.entity.bean.RankTextBean;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.entity.bean.StartImageBean;
import com.evriza.mcall2.entity.bean.SystemRedDot;
import com.evriza.mcall2.entity.bean.UpdateApk;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.bean.UserLevelList;
import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends every server call. The method name travels under RequestKeys.METHOD_NAME; the signed-in
 * user's id and token go with each request. The reply reaches the subscriber on the main thread,
 * its data parsed into the bean of the call.
 */
public class ApiClient {

    /**
     * No converter factory is added, so both methods return the raw body and all parsing happens
     * in parse.
     */
    interface Service {
        @FormUrlEncoded
        @POST("api")
        Observable<ResponseBody> post(@FieldMap Map<String, String> params);

        @Multipart
        @POST("api")
        Observable<ResponseBody> upload(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);
    }

    /**
     * A single instance created eagerly and shared by all callers.
     */
    private static final ApiClient instance = new ApiClient();
    private final Gson gson = new Gson();
    /**
     * The base address of the cached service, compared on every call to decide whether to rebuild
     * it.
     */
    private String baseUrl;
    /**
     * The cached Retrofit proxy; access it only through service().
     */
    private Service service;

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * The base address is the stored setting "api_base_url", or the app's configured one.
     */
    private synchronized Service service() {
        Context context = MCallApplication.getInstance().getContext();
        String url = SpUtil.getString(context, "api_base_url", context.getString(R.string.api_base_url));
        // The service is built when first needed, or again when the setting differs from the
        // cached address; the method is synchronized so two threads never build at once. Retrofit
        // rejects a base address whose path does not end in "/".
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            service = new Retrofit.Builder().baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Service.class);
        }
        return service;
    }

    /**
     * Pass files as null for a form post; otherwise each value in files is a path. type may be
     * null to leave data unset.
     */
    public void request(Map<String, String> params, Map<String, String> files, Class<?> type, Observer observer) {
        // The map is copied so the caller's own map is not changed by the added id and token.
        Map<String, String> all = new HashMap<>(params);
        // A user id supplied by the caller is kept; the token is always replaced with the stored
        // one.
        if (!all.containsKey(RequestKeys.USER_ID)) {
            all.put(RequestKeys.USER_ID, User.getInstance().getUserId());
        }
        all.put(RequestKeys.TOKEN, User.getInstance().getUserToken());
        Observable<ResponseBody> call;
        if (files == null) {
            // Each call to service() checks the stored address again, so a changed setting takes
            // effect from the next request.
            call = service().post(all);
        } else {
            Map<String, RequestBody> parts = new HashMap<>();
            for (Map.Entry<String, String> e : all.entrySet()) {
                // In multipart mode every field, including the id and the token, is sent as a
                // text/plain part.
                parts.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain"), e.getValue()));
            }
            List<MultipartBody.Part> fileParts = new ArrayList<>();
            for (Map.Entry<String, String> e : files.entrySet()) {
                File file = new File(e.getValue());
                // An existing file is uploaded under its key, with its file name, as octet-stream.
                // A path that is not a file is sent as a plain form value: for example, key "img"
                // with "x.jpg" missing on disk sends the text "x.jpg".
                fileParts.add(file.isFile()
                        ? MultipartBody.Part.createFormData(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        : MultipartBody.Part.createFormData(e.getKey(), e.getValue()));
            }
            call = service().upload(parts, fileParts);
        }
        // Reading and parsing the body run on the io thread, and only the finished ApiResponse
        // moves to the main thread; an exception from either step reaches the observer's onError.
        call.subscribeOn(Schedulers.io())
                .map(body -> parse(body.string(), type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private ApiResponse parse(String json, Class<?> type) {
        // The same text is parsed twice: once into the shared reply fields and, when type is
        // given, again into the call's bean, which is stored as data; the raw text is kept as
        // well.
        ApiResponse response = gson.fromJson(json, ApiResponse.class);
        response.setJson(json);
        if (type != null) {
            // Data is a second parse of the whole reply rather than a sub-object, so each bean
            // maps the full JSON.
            response.setData(gson.fromJson(json, type));
        }
        return response;
    }

    private void post(Map<String, String> params, Class<?> type, ApiSubscriber subscriber) {
        // Form-only shorthand used by the wrappers below.
        request(params, null, type, subscriber);
    }

    // 启动、登录与注册

    public void getBannerInfo(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, NewBanner.class, subscriber);
    }

    public void getLevelList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, UserLevelList.class, subscriber);
    }

    public void registBaseInfo(Map<String, String> params, Map<String, String> fileParams, ApiSubscriber subscriber) {
        // The only wrapper here that can send files; its reply data is not parsed into a bean.
        request(params, fileParams, null, subscriber);
    }

    /**
     * 账号登录（Login）和第三方登录（OtherLogin）
     */
    public void login(Map<String, String> params, ApiSubscriber subscriber) {
        // Both login methods share LoginBean, so both replies must fit that class.
        post(params, LoginBean.class, subscriber);
    }

    public void getStartImage(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, StartImageBean.class, subscriber);
    }

    // 首页

    public void setAppLog(Map<String, String> params, ApiSubscriber subscriber) {
        // A null type leaves data unset, so callers of this and the other null-type wrappers can
        // read only the status and the raw json.
        post(params, null, subscriber);
    }

    public void getTaskCenter(Map<String, String> params, ApiSubscriber subscriber) {
        // The task center and sign-in both parse as SignInBean.
        post(params, SignInBean.class, subscriber);
    }

    public void updateApp(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, UpdateApk.class, subscriber);
    }

    public void getUserSpecialtyList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, SetSpecialBean.class, subscriber);
    }

    public void refreshCallStatus(Map<String, String> params, ApiSubscriber subscriber) {
        // This returns only the status, while getCallStatus parses a CallStatusBean.
        post(params, null, subscriber);
    }

    public void getCallStatus(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, CallStatusBean.class, subscriber);
    }

    public void netCallStart(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, CallBean.class, subscriber);
    }

    public void getCallSetting(Map<String, String> params, ApiSubscriber subscriber) {
        // Reading the settings parses CallSettingBean; setCallSetting below sends them back and
        // gets a status-only reply.
        post(params, CallSettingBean.class, subscriber);
    }

    public void setCallSetting(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    /**
     * 签到（UserSignIn），回复本周的签到情况
     */
    public void signIn(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, SignInBean.class, subscriber);
    }

    public void setUserSpecialty(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    public void getCallOrderDetail(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, CallOrderDetail.class, subscriber);
    }

    public void getHallList(Map<String, String> params, ApiSubscriber subscriber) {
        // The hall, expert, volunteer and social lists, search, and the user lists all parse as
        // IndexBean.
        post(params, IndexBean.class, subscriber);
    }

    public void getExpertList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, IndexBean.class, subscriber);
    }

    public void getVolunteerList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, IndexBean.class, subscriber);
    }

    public void getSocialList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, IndexBean.class, subscriber);
    }

    public void getRankList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, RankBean.class, subscriber);
    }

    public void searchUser(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, IndexBean.class, subscriber);
    }

    // 直播

    public void getLiveColumnList(Map<String, String> params, ApiSubscriber subscriber) {
        // MainTabFragment casts this data to LiveColumnList.
        post(params, LiveColumnList.class, subscriber);
    }

    public void getLiveList(Map<String, String> params, ApiSubscriber subscriber) {
        // Live list items parse as LiveItemBean, while a single room's detail uses LiveDetailBean.
        post(params, LiveItemBean.class, subscriber);
    }

    public void getLiveDetail(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, LiveDetailBean.class, subscriber);
    }

    public void getLiveRankList(Map<String, String> params, ApiSubscriber subscriber) {
        // LiveRankListFragment casts this data to RankBean, so changing the class here breaks that
        // cast.
        post(params, RankBean.class, subscriber);
    }

    public void getLiveRankColumn(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, RankTextBean.class, subscriber);
    }

    public void userLeaveLiveRoom(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    public void userLiveClose(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    public void downUserConnect(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    public void cancelApplyConnect(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    public void liveApplyValidate(Map<String, String> params, ApiSubscriber subscriber) {
        // Validation replies parse as AuthenticateStateBean, while liveApply itself returns only
        // the status.
        post(params, AuthenticateStateBean.class, subscriber);
    }

    public void liveApply(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    /**
     * 直播间里的操作（UserLiveStart、ApplyConnect、CancelApplyConnect、AgreeUserConnect、InviteUserConnect、
     * DownUserConnect、ForbidUserSpeak、SetEarTalk、AddAttention、SetLiveRoom）
     */
    public void liveRoomAction(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    /**
     * 直播间里的列表（GetApplyList、GetLiveUserList、GetGiftList）和送礼物（SendGift）
     */
    public void getLiveRoomList(Map<String, String> params, ApiSubscriber subscriber) {
        // Every method listed shares LiveListBean, so each reply must map onto its fields.
        post(params, LiveListBean.class, subscriber);
    }

    public void getLiveGiftRank(Map<String, String> params, ApiSubscriber subscriber) {
        // The gift rank parses as GuardRankBean, and the guard info below as GuardBean.
        post(params, GuardRankBean.class, subscriber);
    }

    public void getLiveGuard(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, GuardBean.class, subscriber);
    }

    public void getImLimit(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, ImLimitBean.class, subscriber);
    }

    // 我的

    public void getMyUserInfo(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, UserData.class, subscriber);
    }

    /**
     * 编辑资料（EditUserInfo）：昵称
     */
    public void editUserInfo(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, null, subscriber);
    }

    public void getNewUnReadMsgList(Map<String, String> params, ApiSubscriber subscriber) {
        // Unread counts parse as SystemRedDot.
        post(params, SystemRedDot.class, subscriber);
    }

    public void getVipPayList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, VipPayBean.class, subscriber);
    }

    /**
     * 粉丝、关注、访客（GetMyFans、GetMyAttention、GetMyVisitors）
     */
    public void getUserList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, IndexBean.class, subscriber);
    }

    /**
     * 账单明细（GetMoneyDetail）和积分明细（GetScoreDetail）
     */
    public void getMoneyDetail(Map<String, String> params, ApiSubscriber subscriber) {
        // Money and score details share MoneyDetail.
        post(params, MoneyDetail.class, subscriber);
    }

    /**
     * 商城里的座驾（GetHorseMallList）和自己的座驾（GetMyHorseList）
     */
    public void getHorseList(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, HorseListBean.class, subscriber);
    }

    public void getInvitationInfo(Map<String, String> params, ApiSubscriber subscriber) {
        post(params, InvitationPrizeBean.class, subscriber);
    }

    public void setConsultFee(Map<String, String> params, ApiSubscriber subscriber) {
        // Returns only the status, like the other null-type wrappers.
        post(params, null, subscriber);
    }
}
