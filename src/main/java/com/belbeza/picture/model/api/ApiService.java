/*
 * Retrofit service description for the picture backend, using RxJava 1 Observables. Each method
 * issues a GET on a path relative to BASE_SERVER_URL and wraps the payload in ResultResponse,
 * whose code tells success apart from failure; subscribers usually go through SubscriberWrap to
 * unwrap it. Even the calls that change server state, such as nickname updates, statistics upload
 * and task confirmation, send their arguments as query parameters. With Retrofit's Rx adapter,
 * nothing goes out until the Observable is subscribed.
 */
package com.belbeza.picture.model.api;

import com.belbeza.picture.model.entity.AppConf;
import com.belbeza.picture.model.entity.Category;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.model.entity.Question;
import com.belbeza.picture.model.entity.ResultResponse;
import com.belbeza.picture.model.entity.SupportInfo;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.model.event.task.BaseTaskEvent;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit.create builds the working implementation from these annotations, so a new endpoint
 * needs only an annotated method whose ResultResponse type parameter matches the JSON "data"
 * field.
 */
public interface ApiService {
    /**
     * The trailing slash matters: the relative paths below have no leading slash, so Retrofit
     * appends them under ".../api/picture/". Dropping the slash would make them replace the last
     * segment instead.
     */
    String BASE_SERVER_URL = "https://picture.example/api/picture/";


    /**
     * 获取应用信息
     * @return
     */
    @GET("appinfo/get_app_config")
    Observable<ResultResponse<AppConf>> getAppConf();

    /**
     * 获取客服信息
     * @return
     */
    @GET("appinfo/get_support_info")
    Observable<ResultResponse<SupportInfo>> getSupportInfo();


    /**
     * Returns the FAQ entries as a list of Question title and content pairs inside the usual
     * wrapper.
     */
    @GET("appinfo/get_question_list")
    Observable<ResultResponse<List<Question>>> getQuestionList();

    /**
     * The about-us payload arrives as a plain String in the data field, not as an object.
     */
    @GET("appinfo/get_about_us")
    Observable<ResultResponse<String>> getAboutus();


    /**
     * The whole WeChat login info goes in one query parameter, which Retrofit URL-encodes. The
     * reply is the server's User record, and its id is what later calls pass as user_id.
     */
    @GET("user/wechat_login")
    Observable<ResultResponse<User>> wechatLogin(@Query("wxinfo_str") String wxinfo_str);


    /**
     * 获取滚动图列表
     * @return
     */
    @GET("content/get_slide_img_list")
    Observable<ResultResponse<List<Image>>> getSlideImgList();

    /**
     * 获取用户信息
     * @param user_id
     * @return
     */
    @GET("user/get_user_info")
    Observable<ResultResponse<User>> getUserInfo(@Query("user_id")long user_id);

    /**
     * 获取热搜
     * @return
     */
    @GET("content/get_hot_word")
    Observable<ResultResponse<String>> getHotWord();

    /**
     * 获取标签列表
     * @param channelType
     * @return
     */
    @GET("appinfo/get_channel_list")
    Observable<ResultResponse<List<Channel>>> getChannelList(@Query("channel_type")String channelType);


    /**
     * 获取标签列表
     * @param parentCate
     * @return
     */
    @GET("appinfo/get_child_channel_list")
    Observable<ResultResponse<List<Channel>>> getChildChannelList(@Query("parent_cate")String parentCate);

    /**
     * 加载更多专题
     * @param page
     * @return
     */
    @GET("appinfo/load_more_subject_list")
    Observable<ResultResponse<List<Channel>>> loadMoreSubject(@Query("page") int page);

    /**
     * 上报统计信息
     * @param statistics
     * @return
     */
    @GET("appinfo/post_statistics")
    Observable<ResultResponse<String>> postStatistics(@Query("statistic") String statistics);

    /**
     * 获取分类列表
     * @return
     */
    @GET("appinfo/get_category_list")
    Observable<ResultResponse<List<Category>>> getCategoryList();

    /**
     * 获取按模特查询的图片列表
     * @param model_name 模特名，名字也算唯一标识
     * @return
     */
    @GET("content/get_model_image_list")
    Observable<ResultResponse<List<Image>>> getModelImageList(@Query("model_name") String model_name);

    /**
     * 获取按主题查询的图片列表
     * @param subject_md5 主题md5，主题md5也算唯一标识
     * @return
     */
    @GET("content/get_subject_image_list")
    Observable<ResultResponse<List<Image>>> getSubjectImageList(@Query("subject") String subject_md5);

    /**
     * 获取按类型查询的图片列表
     * @param type 类型也算唯一标识
     * @return
     */
    @GET("content/get_type_image_list")
    Observable<ResultResponse<List<Image>>> getTypeImageList(@Query("type") String type);

    /**
     * 修改昵称
     * @param user_id
     * @param nickname
     * @return
     */
    @GET("user/update_nickname")
    Observable<ResultResponse<String>> updateNickname(@Query("user_id")long user_id, @Query("nickname") String nickname);

    /**
     * 获取分组查询的图片列表
     * @param group_md5 分组md5，分组md5也算唯一标识
     * @return
     */
    @GET("content/get_group_image_list")
    Observable<ResultResponse<List<Image>>> getGroupPics(@Query("group_md5") String group_md5);

    /**
     * 获取搜索结果图片列表
     * @param key_word 关键词
     * @return
     */
    @GET("content/get_search_result")
    Observable<ResultResponse<List<Image>>> getSearchResult(@Query("key_word") String key_word);

    /**
     * 更新热搜
     * @return
     */
    @GET("content/update_hot_search")
    Observable<ResultResponse<List<String>>> updateHotSearch();


    /**
     * 确认任务
     * @param user_id 用户id
     * @param task_id 任务id
     * @return
     */
    @GET("task/post_task_confirm")
    Observable<ResultResponse<BaseTaskEvent>> postTaskConfirm(@Query("user_id") long user_id,
                                                              @Query("task_id") long task_id);



}
