/*
 * Declares the app's whole HTTP contract as one Retrofit interface, where each abstract method
 * stands for one endpoint and Retrofit builds the request from the method's annotations. The
 * methods cover accounts and login, messages and push binding, topics and comments, cars and
 * stores, addresses, coupons, carts, orders and sub-orders, wallets, withdrawals and payout
 * accounts. Calls return RxJava 1 Observables, so nothing goes over the network until a subscriber
 * attaches, and each new subscription sends the request again. Most writes are form-encoded POSTs.
 * The hire order instead sends an OrderRequest as the body, and a few deletions use DELETE. Paths
 * with no leading slash are resolved under the base URL's path, while the two paths that start
 * with "/" (register and updateVehicle) replace that path and resolve from the host root.
 */
package top.sydedor.model.http;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import top.sydedor.model.gen.pojo.Address;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.model.gen.pojo.Banner;
import top.sydedor.model.gen.pojo.Brand;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.CarComment;
import top.sydedor.model.gen.pojo.CarDetail;
import top.sydedor.model.gen.pojo.Cart;
import top.sydedor.model.gen.pojo.CartIndex;
import top.sydedor.model.gen.pojo.Comment;
import top.sydedor.model.gen.pojo.Compute;
import top.sydedor.model.gen.pojo.ComputePrice;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.model.gen.pojo.Feedback;
import top.sydedor.model.gen.pojo.Insurance;
import top.sydedor.model.gen.pojo.Message;
import top.sydedor.model.gen.pojo.MsgCount;
import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.model.gen.pojo.OrderRequest;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.PasswordStatus;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.model.gen.pojo.RecStore;
import top.sydedor.model.gen.pojo.Service;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.model.gen.pojo.Static;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.gen.pojo.StoreAuth;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.gen.pojo.UserAuth;
import top.sydedor.model.gen.pojo.Wallet;
import top.sydedor.model.gen.pojo.Withdraw;
import top.sydedor.model.gen.pojo.openArea;

/**
 * Parameter names do not always match the wire names: roadLimit is sent as roadLimit1,
 * deliverStrategie as deliverStrategy, and the bank account as num. Several methods pass the same
 * id twice, once in the path and once as a field or query (resetPwd, updateTopic,
 * fetchTopicDetail, pay, fetchBusinessWallet, fetchCarInfo), so callers must give matching values.
 * Retrofit drops a null String or BigDecimal field or query, but primitive ints and longs are
 * always sent, so zero goes out as "0". Void results report only completion or error, and a
 * non-2xx reply arrives through onError.
 */
public interface HttpApi {


    /**
     * 获取验证码
     *
     * @param phone   电话
     * @param smsType 验证码类型1找回密码,2注册,3重置支付密码
     * @return Observable
     */
    @POST("v1/users/sms")
    @FormUrlEncoded
    Observable<Void> fetchSmsCode(@Field("phone") String phone,
                                  @Field("smsType") int smsType);


    /**
     * 注册用户
     *
     * @param phone    电话
     * @param code     验证码
     * @param password 密码
     * @param platform 平台
     * @param device   设备号
     * @return Observable
     */
    @POST("/v1/users/reg")
    @FormUrlEncoded
    Observable<User> register(@Field("phone") String phone,
                              @Field("code") String code,
                              @Field("password") String password,
                              @Field("platform") int platform,
                              @Field("device") String device);

    /**
     * 登录接口
     *
     * @param account  账号
     * @param password 密码
     * @param platform 平台
     * @param device   设备号
     * @return Observable
     */
    @POST("v1/users/login")
    @FormUrlEncoded
    Observable<User> login(@Field("account") String account,
                           @Field("password") String password,
                           @Field("platform") int platform,
                           @Field("device") String device);


    /**
     * 手机号验证
     *
     * @param phone 手机号
     * @param code  验证码
     * @return Observable
     */
    @POST("v1/users/validate")
    @FormUrlEncoded
    Observable<Void> phoneValidate(@Field("phone") String phone,
                                   @Field("code") String code);

    /**
     * 找回密码
     *
     * @param phone    电话
     * @param code     验证码
     * @param password 密码
     * @return Observable
     */
    @POST("v1/users/findPwd")
    @FormUrlEncoded
    Observable<Void> findPwd(@Field("phone") String phone,
                             @Field("code") String code,
                             @Field("password") String password);

    /**
     * 重置密码
     *
     * @param uid         用户id
     * @param formUid     用户id
     * @param oldPassword 旧密码
     * @param password    新密码
     * @return Observable
     */
    @POST("v1/users/{uid}/password")
    @FormUrlEncoded
    Observable<Void> resetPwd(@Path("uid") int uid,
                              @Field("uid") int formUid,
                              @Field("oldPassword") String oldPassword,
                              @Field("password") String password);

    /**
     * 获取我的消息
     *
     * @param uid    用户ID
     * @param offset offset
     * @param limit  limit
     * @return Observable
     */
    @GET("v1/users/{uid}/messages")
    Observable<List<Message>> getMessages(@Path("uid") int uid,
                                          @Query("offset") int offset,
                                          @Query("limit") int limit);


    /**
     * 推送消息
     *
     * @param uid      用户id
     * @param title    标题
     * @param content  内容
     * @return Observable
     */
    @POST("v1/mocks/pushMsg")
    @FormUrlEncoded
    Observable<Void> pushMsg(@Field("uid") int uid,
                             @Field("title") String title,
                             @Field("content") String content);

    /**
     * 绑定推送
     *
     * @param token       token
     * @param platform    平台号
     * @param device      设备号
     * @param version     版本号
     * @param versionCode versionCode
     * @param uid         uid
     * @return Observable
     */
    @POST("v1/bases/bindPush")
    @FormUrlEncoded
    Observable<Void> bindPush(@Field("token") String token,
                              @Field("platform") int platform,
                              @Field("device") String device,
                              @Field("version") String version,
                              @Field("versionCode") int versionCode,
                              @Field("uid") int uid);

    /**
     * 获取支持开通服务的城市
     *
     * @return Observable
     */
    @GET("v1/bases/openAreas")
    Observable<List<openArea>> getOpenArea();

    /**
     * 获取userProfile
     *
     * @param uid 用户ID
     * @return Observable
     */
    @GET("v1/users/{uid}/profile")
    Observable<User> fetchUserProfile(@Path("uid") int uid);

    /**
     * 编辑用户资料
     *
     * @param uid      uid
     * @param nickname nickname
     * @param gender   gender
     * @param avatar   avatar
     * @return Observable
     */
    @POST("v1/users/{uid}/profile")
    @FormUrlEncoded
    Observable<Void> modifyProfile(@Path("uid") int uid,
                                   @Field("nickname") String nickname,
                                   @Field("gender") int gender,
                                   @Field("avatar") String avatar);

    /**
     * 用户登出
     *
     * @param uid      uid
     * @param platform platform
     * @return Observable
     */
    @POST("v1/users/{uid}/logout")
    @FormUrlEncoded
    Observable<Void> logout(@Path("uid") int uid,
                            @Field("platform") int platform);

    /**
     * 获取banner
     *
     * @param position position
     * @return Observable
     */
    @GET("v1/banners")
    Observable<List<Banner>> getBanner(@Query("position") int position);

    /**
     * 获取品牌
     *
     * @return Observable
     */
    @GET("v1/cars/brands")
    Observable<List<Brand>> fetchBrandsAvailable();

    /**
     * 发表话题
     *
     * @param uid     uid
     * @param content content
     * @param imgs    img数组
     * @return Observable
     */
    @POST("v1/topics")
    @FormUrlEncoded
    Observable<Topic> postTopic(@Field("uid") int uid,
                                @Field("content") String content,
                                @Field("imgs") String imgs);

    /**
     * 获取topic列表
     *
     * @param uid    uid
     * @param offset offset
     * @param limit  limit
     * @return Observable
     */
    @GET("v1/topics")
    Observable<List<Topic>> getTopics(@Query("uid") int uid,
                                      @Query("offset") int offset,
                                      @Query("limit") int limit);

    /**
     * 获取topic详情
     *
     * @param topicId topicId
     * @param uid     uid
     * @return Observable
     */
    @GET("v1/topics/{topicId}")
    Observable<Topic> fetchTopicDetail(@Path("topicId") int topicId,
                                       @Query("topicId") int formTopicId,
                                       @Query("uid") int uid);

    /**
     * 修改话题
     *
     * @param topicId topicId
     * @param uid     uid
     * @param content content
     * @param imgs    imgs
     * @return Observable
     */
    @POST("v1/topics/{topicId}")
    @FormUrlEncoded
    Observable<Topic> updateTopic(@Path("topicId") int topicId,
                                  @Field("topicId") int formTopicId,
                                  @Field("uid") int uid,
                                  @Field("content") String content,
                                  @Field("imgs") String imgs);

    /**
     * 删除话题
     *
     * @param topicId topicId
     * @param uid     uid
     * @return Observable
     */
    @POST("v1/topics/{topicId}/delete")
    @FormUrlEncoded
    Observable<Void> deleteTopic(@Path("topicId") int topicId,
                                 @Field("uid") int uid);

    /**
     * 评论
     *
     * @param topicId topicId
     * @param uid     uid
     * @param content content
     * @return Observable
     */
    @POST("v1/topics/{topicId}/comments")
    @FormUrlEncoded
    Observable<Comment> sendComment(@Path("topicId") int topicId,
                                    @Field("uid") int uid,
                                    @Field("content") String content);

    /**
     * 点赞
     *
     * @param topicId
     * @param uid
     * @return
     */
    @POST("v1/topics/{topicId}/up")
    @FormUrlEncoded
    Observable<Void> zan(@Path("topicId") int topicId,
                         @Field("uid") int uid);

    /**
     * 取消点赞
     *
     * @param topicId
     * @param uid
     * @return
     */
    @POST("v1/topics/{topicId}/cancelUp")
    @FormUrlEncoded
    Observable<Void> unZan(@Path("topicId") int topicId,
                           @Field("uid") int uid);

    /**
     * 获取评论
     *
     * @param topicId topicId
     * @param uid     uid
     * @param offset  offset
     * @param limit   limit
     * @return Observable
     */
    @GET("v1/topics/{topicId}/comments")
    Observable<List<Comment>> getComments(@Path("topicId") int topicId,
                                          @Query("uid") int uid,
                                          @Query("offset") int offset,
                                          @Query("limit") int limit);

    /**
     * 获取车辆详情
     *
     * @param carId id
     * @param uid   用户id
     * @return Observable
     */
    @GET("v1/cars/{carId}")
    Observable<CarDetail> getCarDetail(@Path("carId") int carId,
                                       @Query("uid") int uid);

    /**
     * 获取上传token
     *
     * @return Observable
     */
    @GET("v1/bases/uploadToken")
    Observable<AliOss> fetchOss();


    /**
     * 获取service
     *
     * @param uid    用户ID
     * @param offset offset
     * @param limit  limit
     * @return Observable
     */
    @GET("v1/users/{uid}/enterpriseService")
    Observable<List<Service>> getServices(@Path("uid") int uid,
                                          @Query("offset") int offset,
                                          @Query("limit") int limit);

    /**
     * 发布企业客户
     *
     * @param uid         用户ID
     * @param companyName 公司名
     * @param contactName 联系人姓名
     * @param phone       手机号
     * @param tel         座机
     * @param type        车型
     * @param province    省
     * @param city        市
     * @param email       邮箱
     * @return Observable
     */
    @POST("v1/bases/enterpriseService")
    @FormUrlEncoded
    Observable<Void> postCompanyService(@Field("uid") int uid,
                                        @Field("companyName") String companyName,
                                        @Field("contactName") String contactName,
                                        @Field("phone") String phone,
                                        @Field("tel") String tel,
                                        @Field("type") String type,
                                        @Field("province") String province,
                                        @Field("city") String city,
                                        @Field("email") String email);


    /**
     * 店铺认证
     *
     * @param uid             用户ID
     * @param name            商家名
     * @param permit          营业执照号
     * @param permitPic       营业执照照片
     * @param legalPersonName 法人姓名
     * @param legalPersonIdcard 法人身份证
     * @param province        省
     * @param city            市
     * @param area            区
     * @param address         具体地址
     * @param lng             经度
     * @param lat             纬度
     * @return Observable
     */
    @POST("v1/businesses/auth")
    @FormUrlEncoded
    Observable<StoreAuth> storeAuth(@Field("uid") int uid,
                                    @Field("name") String name,
                                    @Field("permit") String permit,
                                    @Field("permitPic") String permitPic,
                                    @Field("legalPersonName") String legalPersonName,
                                    @Field("legalPersonIdcard") String legalPersonIdcard,
                                    @Field("province") String province,
                                    @Field("city") String city,
                                    @Field("area") String area,
                                    @Field("address") String address,
                                    @Field("lng") double lng,
                                    @Field("lat") double lat);

    /**
     * 店铺认证查询状态
     *
     * @param uid 用户ID
     */
    @GET("v1/businesses/auth")
    Observable<StoreAuth> storeAuthStatus(@Query("uid") int uid);

    /**
     * 用户认证
     *
     * @param uid               用户ID
     * @param name              真实姓名
     * @param idcard            身份证
     * @param idcardFirstDate   身份证初次领取日期
     * @param type              车证类型
     * @param driverLicenseNo   驾驶证号
     * @param driverLicensePic  驾驶证照片
     * @return Observable
     */
    @POST("v1/users/{uid}/auth")
    @FormUrlEncoded
    Observable<UserAuth> userAuth(@Path("uid") int uid,
                                  @Field("name") String name,
                                  @Field("idcard") String idcard,
                                  @Field("idcardFirstDate") String idcardFirstDate,
                                  @Field("type") String type,
                                  @Field("driverLicenseNo") String driverLicenseNo,
                                  @Field("driverLicensePic") String driverLicensePic);

    /**
     * 用户认证查询状态
     *
     * @param uid 用户ID
     */
    @GET("v1/users/{uid}/auth")
    Observable<UserAuth> userAuthStatus(@Path("uid") int uid);

    /**
     * 查询商家车辆
     *
     * @param businessId 商家ID
     * @param type       状态
     * @return Observable
     */
    @GET("v1/b/businesses/{businessId}/cars")
    Observable<List<Car>> getStoreCars(@Path("businessId") int businessId,
                              @Query("type") int type,
                              @Query("offset") int offset,
                              @Query("limit") int limit);

    /**
     * 获取商家信息
     *
     * @param businessId 商家ID
     * @return Observable
     */
    @GET("v1/b/businesses/{businessId}")
    Observable<Store> getStoreInfo(@Path("businessId") int businessId);

    /**
     * 获取商家信息
     *
     * @param businessId 商家ID
     * @return Observable
     */
    @GET("v1/b/businesses")
    Observable<Store> storeInfoByBusinessId(@Query("businessId") int businessId);

    /**
     * 获取商家信息
     *
     * @param uid 用户ID
     * @return Observable
     */
    @GET("v1/b/businesses")
    Observable<Store> fetchStoreInfoByUid(@Query("uid") int uid);

    /**
     * 获取商家车辆
     *
     * @param businessId 商家ID
     * @param uid        用户ID
     * @param lng        经度
     * @param lat        纬度
     * @param type       车辆类型
     * @param offset     offset
     * @param limit      limit
     * @return Observable
     */
    @GET("v1/businesses/{businessId}/cars")
    Observable<List<Car>> getStoreCarsForUser(@Path("businessId") int businessId,
                                              @Query("uid") int uid,
                                              @Query("lng") double lng,
                                              @Query("lat") double lat,
                                              @Query("type") int type,
                                              @Query("offset") int offset,
                                              @Query("limit") int limit);

    /**
     * 新增车辆
     *
     * @param businessId
     * @param uid
     * @param carNo
     * @param img
     * @param model
     * @param brand
     * @param auto
     * @param capacity
     * @param turboBoost
     * @param roadLimit
     * @param rentPrice
     * @param holidayRentPrice
     * @param halfPrice
     * @param dayPrice
     * @param holidayHalfPrice
     * @param holidayDayPrice
     * @param sendEnabled
     * @param sendComment
     * @param deposit
     * @param sendDistance
     * @return
     */
    @POST("v1/b/businesses/{businessId}/cars")
    @FormUrlEncoded
    Observable<Car> addCar(@Path("businessId") int businessId,
                           @Field("uid") int uid,
                           @Field("carNo") String carNo,
                           @Field("img") String img,
                           @Field("model") String model,
                           @Field("brand") String brand,
                           @Field("auto") String auto,
                           @Field("capacity") String capacity,
                           @Field("turboBoost") String turboBoost,
                           @Field("roadLimit1") String roadLimit,
                           @Field("rentPrice") BigDecimal rentPrice,
                           @Field("holidayRentPrice") BigDecimal holidayRentPrice,
                           @Field("halfPrice") BigDecimal halfPrice,
                           @Field("dayPrice") BigDecimal dayPrice,
                           @Field("holidayHalfPrice") BigDecimal holidayHalfPrice,
                           @Field("holidayDayPrice") BigDecimal holidayDayPrice,
                           @Field("sendEnabled") int sendEnabled,
                           @Field("sendComment") String sendComment,
                           @Field("deposit") BigDecimal deposit,
                           @Field("sendDistance") int sendDistance);


    /**
     * 删除车辆
     *
     * @param businessId 商家ID
     * @param carId      carId
     * @param type       车辆类型
     * @return Observable
     */
    @POST("v1/b/businesses/{businessId}/cars/{carId}/delete")
    @FormUrlEncoded
    Observable<Void> deleteCar(@Path("businessId") int businessId,
                               @Path("carId") int carId,
                               @Field("type") int type);

    /**
     * 修改车辆
     *
     * @param businessId
     * @param carId
     * @param uid
     * @param carNo
     * @param img
     * @param model
     * @param brand
     * @param auto
     * @param capacity
     * @param turboBoost
     * @param roadLimit
     * @param rentPrice
     * @param holidayRentPrice
     * @param halfPrice
     * @param dayPrice
     * @param holidayHalfPrice
     * @param holidayDayPrice
     * @param sendEnabled
     * @param sendComment
     * @param deposit
     * @param sendDistance
     * @return
     */
    @POST("/v1/b/businesses/{businessId}/cars/{carId}")
    @FormUrlEncoded
    Observable<Void> updateVehicle(@Path("businessId") int businessId,
                                   @Path("carId") int carId,
                                   @Field("uid") int uid,
                                   @Field("carNo") String carNo,
                                   @Field("img") String img,
                                   @Field("model") String model,
                                   @Field("brand") String brand,
                                   @Field("auto") String auto,
                                   @Field("capacity") String capacity,
                                   @Field("turboBoost") String turboBoost,
                                   @Field("roadLimit1") String roadLimit,
                                   @Field("rentPrice") BigDecimal rentPrice,
                                   @Field("holidayRentPrice") BigDecimal holidayRentPrice,
                                   @Field("halfPrice") BigDecimal halfPrice,
                                   @Field("dayPrice") BigDecimal dayPrice,
                                   @Field("holidayHalfPrice") BigDecimal holidayHalfPrice,
                                   @Field("holidayDayPrice") BigDecimal holidayDayPrice,
                                   @Field("sendEnabled") int sendEnabled,
                                   @Field("sendComment") String sendComment,
                                   @Field("deposit") BigDecimal deposit,
                                   @Field("sendDistance") int sendDistance);

    /**
     * 获取推荐车辆
     *
     * @param offset offset
     * @param limit  limit
     * @return Observable
     */
    @GET("v1/recs/car")
    Observable<List<RecCar>> getRecCar(@Query("offset") int offset,
                                       @Query("limit") int limit);


    /**
     * 获取推荐商家
     *
     * @param offset offset
     * @param limit  limit
     * @return Observable
     */
    @GET("v1/recs/business")
    Observable<List<RecStore>> getRecStore(@Query("offset") int offset,
                                           @Query("limit") int limit);

    /**
     * 获取车辆
     *
     * @param uid    uid
     * @param type   type 1按距离，2按时间，3租金高到低，4租金低到高 5待发价格排序
     * @param offset offset
     * @param limit  limit
     * @param lng    lng
     * @param lat    lat
     * @return Observable
     */
    @GET("v1/cars/query")
    Observable<List<Car>> queryCars(@Query("uid") int uid,
                                    @Query("type") int type,
                                    @Query("offset") int offset,
                                    @Query("limit") int limit,
                                    @Query("lng") double lng,
                                    @Query("lat") double lat,
                                    @Query("starttime") long starttime,
                                    @Query("endtime") long endtime,
                                    @Query("brand") String brand,
                                    @Query("city") String city,
                                    @Query("minPrice") int minPrice,
                                    @Query("maxPrice") int maxPrice,
                                    @Query("sendEnabled") int sendEnabled);

    /**
     * 获取商店信息
     *
     * @param businessId businessId
     * @param uid        uid
     * @return Observable
     */
    @GET("v1/businesses/{businessId}")
    Observable<Store> storeInfo(@Path("businessId") int businessId,
                                @Query("uid") int uid);

    /**
     * 附近店铺
     *
     * @param uid    uid
     * @param lng    lng
     * @param lat    lat
     * @param type   type
     * @param offset offset
     * @param limit  limit
     * @return Observable
     */
    @GET("v1/businesses/nearest")
    Observable<List<Store>> fetchStoresNearby(@Query("uid") int uid,
                                              @Query("lng") double lng,
                                              @Query("lat") double lat,
                                              @Query("type") int type,
                                              @Query("offset") int offset,
                                              @Query("limit") int limit);

    /**
     * 增加收藏
     *
     * @param uid      uid
     * @param itemId   itemId
     * @param itemType itemType
     * @return Observable
     */
    @POST("v1/collections")
    @FormUrlEncoded
    Observable<Void> collect(@Field("uid") int uid,
                             @Field("itemId") int itemId,
                             @Field("itemType") int itemType);

    /**
     * 取消收藏
     *
     * @param uid      uid
     * @param itemId   itemId
     * @param itemType itemType
     * @return Observable
     */
    @POST("v1/collections/delete")
    @FormUrlEncoded
    Observable<Void> deleteCollection(@Field("uid") int uid,
                                      @Field("itemId") int itemId,
                                      @Field("itemType") int itemType);

    /**
     * 获取租车收藏
     *
     * @param uid    uid
     * @param offset offset
     * @param limit  limit
     * @param lng    lng
     * @param lat    lat
     * @return Observable
     */
    @GET("v1/collections/rents")
    Observable<List<Car>> collectionRent(@Query("uid") int uid,
                                         @Query("offset") int offset,
                                         @Query("limit") int limit,
                                         @Query("lng") double lng,
                                         @Query("lat") double lat);

    /**
     * 获取顺风车收藏
     *
     * @param uid    uid
     * @param offset offset
     * @param limit  limit
     * @param lng    lng
     * @param lat    lat
     * @return Observable
     */
    @GET("v1/collections/hires")
    Observable<List<Car>> collectionHire(@Query("uid") int uid,
                                         @Query("offset") int offset,
                                         @Query("limit") int limit,
                                         @Query("lng") double lng,
                                         @Query("lat") double lat);

    /**
     * 编辑地址(更新)
     *
     * @param uid
     * @param addressId
     * @param name
     * @param code
     * @param phone
     * @param province
     * @param city
     * @param area
     * @param address
     * @param beDefault
     * @return
     */
    @POST("v1/users/{uid}/addresses/{addressId}")
    @FormUrlEncoded
    Observable<Address> modifyAddress(@Path("uid") int uid,
                                      @Path("addressId") int addressId,
                                      @Field("name") String name,
                                      @Field("code") String code,
                                      @Field("phone") String phone,
                                      @Field("province") String province,
                                      @Field("city") String city,
                                      @Field("area") String area,
                                      @Field("address") String address,
                                      @Field("beDefault") int beDefault);

    /**
     * 增加地址
     *
     * @param uid
     * @param name
     * @param code
     * @param phone
     * @param province
     * @param city
     * @param area
     * @param address
     * @param beDefault
     * @return
     */
    @POST("v1/users/{uid}/addresses")
    @FormUrlEncoded
    Observable<Address> addAddress(@Path("uid") int uid,
                                   @Field("name") String name,
                                   @Field("code") String code,
                                   @Field("phone") String phone,
                                   @Field("province") String province,
                                   @Field("city") String city,
                                   @Field("area") String area,
                                   @Field("address") String address,
                                   @Field("beDefault") int beDefault);

    /**
     * 获取全部地址
     *
     * @param uid 用户ID
     * @return Observable
     */
    @GET("v1/users/{uid}/addresses")
    Observable<List<Address>> getAddresses(@Path("uid") int uid);

    /**
     * 获取默认地址
     *
     * @param uid 用户ID
     * @return Observable
     */
    @GET("v1/users/{uid}/addresses/default")
    Observable<Address> getDefaultAddress(@Path("uid") int uid);

    /**
     * 设置默认地址
     *
     * @param uid       用户ID
     * @param addressId addressId
     * @return Observable
     */
    @POST("v1/users/{uid}/addresses/default")
    @FormUrlEncoded
    Observable<Void> setDefaultAddress(@Path("uid") int uid,
                                       @Field("addressId") int addressId);

    /**
     * 删除地址
     *
     * @param uid       用户ID
     * @param addressId 地址ID
     * @return Observable
     */
    @DELETE("v1/users/{uid}/addresses/{addressId}")
    Observable<Void> deleteAddress(@Path("uid") int uid,
                                   @Path("addressId") int addressId);

    /**
     * 获取保险
     *
     * @return Observable
     */
    @GET("v1/orders/insurances")
    Observable<List<Insurance>> getInsurance();

    /**
     * 下单
     *
     * @param uid          uid
     * @param businessId   businessId
     * @param carId        carId
     * @param couponId     couponId
     * @param oilOption    oilOption
     * @param insuranceId  insuranceId
     * @param addressId    addressId
     * @param starttime    starttime
     * @param endtime      endtime
     * @return Observable
     */
    @POST("v1/orders/rent")
    @FormUrlEncoded
    Observable<SimpleOrder> placeRentOrder(@Field("uid") int uid,
                                           @Field("businessId") int businessId,
                                           @Field("carId") int carId,
                                           @Field("couponId") int couponId,
                                           @Field("oilOption") String oilOption,
                                           @Field("insuranceId") int insuranceId,
                                           @Field("addressId") int addressId,
                                           @Field("starttime") long starttime,
                                           @Field("endtime") long endtime);

    /**
     * 顺风车下单
     *
     * @param request 订单请求
     * @return Observable
     */
    @POST("v1/orders/hire")
    Observable<SimpleOrder> hireCar(@Body OrderRequest request);

    /**
     * 获取顺风车订单详情
     *
     * @param orderId orderId
     * @param uid     uid
     * @return Observable
     */
    @GET("v1/orders/{orderId}")
    Observable<OrderIndex> getHireDetail(@Path("orderId") int orderId,
                                         @Query("uid") int uid);

    /**
     * 顺风车取车
     *
     * @param orderId orderId
     * @param uid     uid
     * @return Observable
     */
    @POST("v1/orders/{orderId}/getCar")
    @FormUrlEncoded
    Observable<Void> getHireCar(@Path("orderId") int orderId,
                                @Field("uid") int uid);

    /**
     * 顺风车还车
     *
     * @param orderId orderId
     * @param uid     uid
     * @return Observable
     */
    @POST("v1/orders/{orderId}/returnCar")
    @FormUrlEncoded
    Observable<Void> returnHireCar(@Path("orderId") int orderId,
                                   @Field("uid") int uid);


    /**
     * 编辑优惠劵
     *
     * @param businessId businessId
     * @param couponId   couponId
     * @param beyond     满
     * @param money      减
     * @return Observable
     */
    @POST("v1/b/businesses/{businessId}/coupons/{couponId}")
    @FormUrlEncoded
    Observable<Coupon> editCoupon(@Path("businessId") int businessId,
                                  @Path("couponId") int couponId,
                                  @Field("beyond") BigDecimal beyond,
                                  @Field("money") BigDecimal money);

    /**
     * 删除优惠券
     *
     * @param businessId businessId
     * @param couponId   couponId
     * @return Observable
     */
    @DELETE("v1/b/businesses/{businessId}/coupons/{couponId}")
    Observable<Void> deleteCoupon(@Path("businessId") int businessId,
                                  @Path("couponId") int couponId);

    /**
     * 新建优惠劵
     *
     * @param businessId businessId
     * @param beyond     满
     * @param money      减
     * @return Observable
     */
    @POST("v1/b/businesses/{businessId}/coupons")
    @FormUrlEncoded
    Observable<Coupon> addCoupon(@Path("businessId") int businessId,
                                 @Field("beyond") BigDecimal beyond,
                                 @Field("money") BigDecimal money);

    /**
     * 计算
     *
     * @param carId     carId
     * @param starttime starttime
     * @param endtime   endtime
     * @return Observable
     */
    @GET("v1/orders/compute")
    Observable<Compute> compute(@Query("carId") int carId,
                                @Query("starttime") long starttime,
                                @Query("endtime") long endtime);

    /**
     * 获取用户订单
     *
     * @param uid
     * @param status
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/orders")
    Observable<List<OrderIndex>> fetchUserOrder(@Query("uid") int uid,
                                                @Query("status") int status,
                                                @Query("offset") int offset,
                                                @Query("limit") int limit);

    /**
     * 租车支付
     *
     * @param orderId     orderId
     * @param uid         uid
     * @param formOrderId orderId
     * @param payType     payType
     * @param payPassword 支付密码
     * @return Observable
     */
    @POST("v1/orders/{orderId}/pay")
    @FormUrlEncoded
    Observable<PayBean> pay(@Path("orderId") int orderId,
                            @Field("uid") int uid,
                            @Field("orderId") int formOrderId,
                            @Field("payType") int payType,
                            @Field("payPassword") String payPassword);


    /**
     * 获取优惠券
     *
     * @param businessId businessId
     * @return Observable
     */
    @GET("v1/b/businesses/{businessId}/coupons")
    Observable<List<Coupon>> getCoupon(@Path("businessId") int businessId);

    /**
     * 用户获取商家优惠券
     *
     * @param businessId businessId
     * @return Observable
     */
    @GET("v1/businesses/{businessId}/coupons")
    Observable<List<Coupon>> getCoupons(@Path("businessId") int businessId);


    /**
     * 取消订单
     *
     * @param orderId orderId
     * @param uid     uid
     * @param reason  reason
     * @return Observable
     */
    @POST("v1/orders/{orderId}/cancel")
    @FormUrlEncoded
    Observable<Void> cancelOrder(@Path("orderId") int orderId,
                                 @Field("uid") int uid,
                                 @Field("reason") String reason);

    /**
     * 发布评论
     *
     * @param subOrderId subOrderId
     * @param uid        uid
     * @param rate       rate
     * @param anony      anony
     * @param imgs       imgs
     * @param content    content
     * @return Observable
     */
    @POST("v1/subOrders/{subOrderId}/comment")
    @FormUrlEncoded
    Observable<Void> commentOrder(@Path("subOrderId") int subOrderId,
                                  @Field("uid") int uid,
                                  @Field("rate") int rate,
                                  @Field("anony") int anony,
                                  @Field("imgs") String imgs,
                                  @Field("content") String content);

    /**
     * 接受订单
     *
     * @param subOrderId subOrderId
     * @param uid        uid
     * @param accept     accept 接受与拒绝 1接受 0拒绝
     * @return Observable
     */
    @POST("v1/b/subOrders/{subOrderId}/accept")
    @FormUrlEncoded
    Observable<Void> acceptOrder(@Path("subOrderId") int subOrderId,
                                 @Field("uid") int uid,
                                 @Field("accept") int accept);

    /**
     * 取车
     *
     * @param subOrderId subOrderId
     * @param uid        uid
     * @return Observable
     */
    @POST("v1/subOrders/{subOrderId}/getCar")
    @FormUrlEncoded
    Observable<Void> getCar(@Path("subOrderId") int subOrderId,
                            @Field("uid") int uid);

    /**
     * 商户确认取车
     *
     * @param subOrderId subOrderId
     * @param uid        uid
     * @return Observable
     */
    @POST("v1/b/subOrders/{subOrderId}/confirmGetCar")
    @FormUrlEncoded
    Observable<Void> storeGetCar(@Path("subOrderId") int subOrderId,
                                 @Field("uid") int uid);

    /**
     * 还车
     *
     * @param subOrderId subOrderId
     * @param uid        uid
     * @return Observable
     */
    @POST("v1/subOrders/{subOrderId}/returnCar")
    @FormUrlEncoded
    Observable<Void> returnCar(@Path("subOrderId") int subOrderId,
                               @Field("uid") int uid);

    /**
     * 商户确认还车
     *
     * @param subOrderId subOrderId
     * @param uid        uid
     * @return Observable
     */
    @POST("v1/b/subOrders/{subOrderId}/confirmReturnCar")
    @FormUrlEncoded
    Observable<Void> storeReturnCar(@Path("subOrderId") int subOrderId,
                                    @Field("uid") int uid);

    /**
     * 获取商家订单
     *
     * @param uid        uid
     * @param businessId businessId
     * @param status     status
     * @param offset     offset
     * @param limit      limit
     * @param starttime  starttime
     * @param endtime    endtime
     * @return Observable
     */
    @GET("v1/b/subOrders")
    Observable<List<OrderSubIndex>> getBusinessOrders(@Query("uid") int uid,
                                                      @Query("businessId") int businessId,
                                                      @Query("status") int status,
                                                      @Query("offset") int offset,
                                                      @Query("limit") int limit,
                                                      @Query("starttime") long starttime,
                                                      @Query("endtime") long endtime);

    /**
     * 商家资料更新
     *
     * @param businessId       businessId 商家id
     * @param uid              uid
     * @param name             名
     * @param imgs             门头照片地址数组
     * @param intro            介绍
     * @param location         位置描述
     * @param deliverStrategie 送车策略
     * @param province         省
     * @param city             市
     * @param area             区
     * @param address          地址
     * @param lng              经度
     * @param lat              纬度
     * @param contact          联系信息
     * @return Observable
     */
    @POST("v1/b/businesses/{businessId}")
    @FormUrlEncoded
    Observable<Store> updateStoreInfo(@Path("businessId") int businessId,
                                      @Field("uid") int uid,
                                      @Field("name") String name,
                                      @Field("imgs") String imgs,
                                      @Field("intro") String intro,
                                      @Field("location") String location,
                                      @Field("deliverStrategy") String deliverStrategie,
                                      @Field("province") String province,
                                      @Field("city") String city,
                                      @Field("area") String area,
                                      @Field("address") String address,
                                      @Field("lng") double lng,
                                      @Field("lat") double lat,
                                      @Field("contact") String contact);

    /**
     * 商家静态数据
     *
     * @param businessId businessId
     * @return Observable
     */
    @GET("v1/b/businesses/{businessId}/statics")
    Observable<Static> getStoreStatic(@Path("businessId") int businessId);

    /**
     * 商家钱包概要
     *
     * @param businessId businessId
     * @return Observable
     */
    @GET("v1/b/businesses/{businessId}/wallet")
    Observable<Wallet> fetchBusinessWallet(@Path("businessId") int businessId,
                                           @Query("businessId") int queryBusinessId);

    /**
     * 商家累计提现列表
     *
     * @param uid    商家id
     * @param status status
     * @param offset offset
     * @param limit  limit
     * @return
     */
    @GET("v1/b/withdraws")
    Observable<List<Withdraw>> fetchBusinessWithdrawList(@Query("uid") int uid,
                                                         @Query("status") int status,
                                                         @Query("offset") int offset,
                                                         @Query("limit") int limit);

    /**
     * 商家提现
     *
     * @param uid        uid
     * @param businessId businessId 商家id
     * @param accountId  accountId
     * @param name       准备提现账号的name (支付宝账号或者银行卡账号)
     * @param type       微信，支付宝，银行卡
     * @param account    支付宝账号或者银行卡账号
     * @param money      提现金额
     * @param payPassword 支付密码
     * @return Observable
     */
    @POST("v1/b/withdraws")
    @FormUrlEncoded
    Observable<Void> businessWithdrawMoney(@Field("uid") int uid,
                                           @Field("businessId") int businessId,
                                           @Field("accountId") int accountId,
                                           @Field("name") String name,
                                           @Field("type") String type,
                                           @Field("account") String account,
                                           @Field("money") BigDecimal money,
                                           @Field("payPassword") String payPassword);

    /**
     * 商家车辆详情
     *
     * @param businessId businessId
     * @param queryBusinessId
     * @param carId      carId
     * @param queryCarId
     * @return Observable
     */
    @GET("v1/b/businesses/{businessId}/cars/{carId}")
    Observable<Car> fetchCarInfo(@Path("businessId") int businessId,
                             @Path("carId") int carId,
                             @Query("businessId") int queryBusinessId,
                             @Query("carId") int queryCarId);

    /**
     * 自动接单
     *
     * @param businessId businessId
     * @param autoTake   autoTake
     * @return Observable
     */
    @POST("v1/b/businesses/{businessId}/autoTake")
    @FormUrlEncoded
    Observable<Void> autoTake(@Path("businessId") int businessId,
                              @Field("autoTake") int autoTake);

    /**
     * 设置支付密码
     *
     * @param uid         uid
     * @param payPassword 支付密码
     * @param code        验证码
     * @return Observable
     */
    @POST("v1/users/{uid}/payPassword")
    @FormUrlEncoded
    Observable<Void> setPayPassword(@Path("uid") int uid,
                                    @Field("payPassword") String payPassword,
                                    @Field("code") String code);

    /**
     * 查询消息数目
     *
     * @param uid uid
     * @return Observable
     */
    @GET("v1/messages/count")
    Observable<MsgCount> fetchMsgCounts(@Query("uid") int uid);

    /**
     * 消息已读
     *
     * @param uid uid
     * @return Observable
     */
    @POST("v1/messages/reset")
    @FormUrlEncoded
    Observable<Void> readMsg(@Field("uid") int uid);

    /**
     * 购物车列表
     *
     * @param uid uid
     * @return Observable
     */
    @GET("v1/orderCarts")
    Observable<List<CartIndex>> getCart(@Query("uid") int uid);

    /**
     * 存入购物车
     *
     * @param uid         uid
     * @param carId       carId
     * @param starttime   starttime (自取可不传)
     * @param endtime     endtime (自取可不传)
     * @param businessId  businessId
     * @param addressId   addressId  (自取可不传)
     * @param insuranceId insuranceId
     * @param oilOption   oilOption 油钱选项 A, B, C
     * @param halfOrDay   0代表默认所有都不选，1代表半日，2代表全日
     * @return Observable
     */
    @POST("v1/orderCarts")
    @FormUrlEncoded
    Observable<Cart> addCart(@Field("uid") int uid,
                             @Field("carId") int carId,
                             @Field("starttime") long starttime,
                             @Field("endtime") long endtime,
                             @Field("businessId") int businessId,
                             @Field("addressId") int addressId,
                             @Field("insuranceId") int insuranceId,
                             @Field("oilOption") String oilOption,
                             @Field("halfOrDay") int halfOrDay);


    /**
     * 购物车金额计算
     *
     * @param uid         uid
     * @param carId       carId
     * @param starttime   starttime
     * @param endtime     endtime
     * @param businessId  businessId
     * @param addressId   addressId
     * @param insuranceId insuranceId
     * @param oilOption   oilOption
     * @param halfOrDay   halfOrDay 0代表默认所有都不选，1代表半日，2代表全日
     * @return Observable
     */
    @POST("v1/orderCarts/compute")
    @FormUrlEncoded
    Observable<ComputePrice> computePrice(@Field("uid") int uid,
                                          @Field("carId") int carId,
                                          @Field("starttime") long starttime,
                                          @Field("endtime") long endtime,
                                          @Field("businessId") int businessId,
                                          @Field("addressId") int addressId,
                                          @Field("insuranceId") int insuranceId,
                                          @Field("oilOption") String oilOption,
                                          @Field("halfOrDay") int halfOrDay);


    /**
     * 批量删除购物车
     *
     * @param uid          uid
     * @param orderCartIds 购物车ID数组
     * @return Observable
     */
    @POST("v1/orderCarts/multiDelete")
    @FormUrlEncoded
    Observable<Void> deleteCart(@Field("uid") int uid,
                                @Field("orderCartIds") String orderCartIds);

    /**
     * 获取用户的所有提现列表
     *
     * @param uid    用户id
     * @param status 1 已提现, 0 待提现，2 提现错误
     * @param offset offset
     * @param limit  limit
     * @return Observable
     */
    @GET("v1/withdraws")
    Observable<List<Withdraw>> fetchWithdrawList(@Query("uid") int uid,
                                                 @Query("status") int status,
                                                 @Query("offset") int offset,
                                                 @Query("limit") int limit);

    /**
     * 提现
     *
     * @param uid        uid
     * @param accountId  accountId
     * @param name       准备提现账号的name (支付宝账号或者银行卡账号)
     * @param type       微信，支付宝，银行卡
     * @param account    银行账号
     * @param money      提现的金额
     * @param payPassword 支付密码
     * @return Observable
     */
    @POST("v1/withdraws")
    @FormUrlEncoded
    Observable<Void> withdrawMoney(@Field("uid") int uid,
                                   @Field("accountId") int accountId,
                                   @Field("name") String name,
                                   @Field("type") String type,
                                   @Field("account") String account,
                                   @Field("money") BigDecimal money,
                                   @Field("payPassword") String payPassword);

    /**
     * 获取用户钱包
     *
     * @param uid uid
     * @return Observable
     */
    @GET("v1/users/{uid}/wallet")
    Observable<Wallet> getUserWallet(@Path("uid") int uid);

    /**
     * 获取支付密码设置状态
     *
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/payPasswordIsSet")
    Observable<PasswordStatus> getPasswordIsSet(@Path("uid") int uid);

    /**
     * 获取商家钱包
     *
     * @param businessId businessId
     * @return Observable
     */
    @GET("v1/b/businesses/{businessId}/wallet")
    Observable<Wallet> getStoreWallet(@Path("businessId") int businessId);

    /**
     * 获取银行卡
     *
     * @param uid uid
     * @return Observable
     */
    @GET("v1/walletAccounts")
    Observable<List<BankCard>> getCardList(@Query("uid") int uid);

    /**
     * 删除银行卡
     *
     * @param accountId accountId
     * @return Observable
     */
    @DELETE("v1/walletAccounts/{accountId}")
    Observable<Void> deleteBankCard(@Path("accountId") int accountId);

    /**
     * 增加银行卡
     *
     * @param uid     uid
     * @param name    name
     * @param account account
     * @param channel channel (AliPay, WxPay, cardPay)
     * @return Observable
     */
    @POST("v1/walletAccounts")
    @FormUrlEncoded
    Observable<BankCard> addBankCard(@Field("uid") int uid,
                                     @Field("name") String name,
                                     @Field("num") String account,
                                     @Field("channel") String channel);

    /**
     * 获取车辆评论
     *
     * @param businessId 商户ID
     * @param uid        用户ID
     * @param offset     offset
     * @param limit      limit
     * @return Observable
     */
    @GET("v1/businesses/{businessId}/comments")
    Observable<List<CarComment>> getCommentList(@Path("businessId") int businessId,
                                                @Query("uid") int uid,
                                                @Query("offset") int offset,
                                                @Query("limit") int limit);

    /**
     * 平台介入
     *
     * @param uid        uid
     * @param content    content
     * @param imgs       imgs
     * @param subOrderId subOrderId
     * @return Observable
     */
    @POST("v1/bases/insertFeedback")
    @FormUrlEncoded
    Observable<Void> platformIntervention(@Field("uid") int uid,
                                          @Field("content") String content,
                                          @Field("imgs") String imgs,
                                          @Field("subOrderId") int subOrderId);

    /**
     * 获取反馈
     *
     * @param uid    uid
     * @param offset offset
     * @param limit  limit
     * @return Observable
     */
    @GET("v1/users/{uid}/feedbacks")
    Observable<List<Feedback>> getFeedbacks(@Path("uid") int uid,
                                            @Query("offset") int offset,
                                            @Query("limit") int limit);

    /**
     * 获取subOrder详情
     *
     * @param subOrderId subOrderId
     * @param uid        uid
     * @return Observable
     */
    @GET("v1/subOrders/{subOrderId}")
    Observable<OrderSubIndex> fetchRentSubOrder(@Path("subOrderId") int subOrderId,
                                                @Query("uid") int uid);

    /**
     * 钱包充值
     *
     * @param uid     uid
     * @param charge  charge
     * @return Observable
     */
    @POST("v1/orders/charge")
    @FormUrlEncoded
    Observable<SimpleOrder> charge(@Field("uid") int uid,
                                   @Field("charge") BigDecimal charge);

    /**
     * 订单支付
     */
    @POST("v1/orders/{orderId}/pay")
    @FormUrlEncoded
    Observable<PayBean> payOrder(@Path("orderId") int orderId,
                                 @Field("uid") int uid,
                                 @Field("payType") int payType);
}
