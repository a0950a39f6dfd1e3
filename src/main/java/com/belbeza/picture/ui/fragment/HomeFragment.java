/*
 * Builds the home screen as one RecyclerView whose vlayout DelegateAdapter stacks sections in the
 * order they are added: a banner, a four-item category grid, then five titled image grids, each
 * followed by a divider. initView creates every sub-adapter and keeps the banner and the five
 * image adapters in fields. initData then hands each image adapter, with a section key, to
 * HomePresenter, while the hot word and slide results come back through onGetHotWordSuccess and
 * the two onGetSlideImageList callbacks. A floating ad is loaded on each resume when the app
 * configuration enables ads, and tapping the search box opens the search screen with the box's
 * current text.
 */
package com.belbeza.picture.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.db.ta.sdk.TMAwView;
import com.github.nukc.stateview.StateView;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseFragment;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.presenter.HomePresenter;
import com.belbeza.picture.ui.activity.CateImageListActivity;
import com.belbeza.picture.ui.activity.SearchActivity;
import com.belbeza.picture.ui.adapter.BannerLayoutAdapter;
import com.belbeza.picture.ui.adapter.BlockTitleAdapter;
import com.belbeza.picture.ui.adapter.DividerAdapter;
import com.belbeza.picture.ui.adapter.GridLayoutAdapter;
import com.belbeza.picture.ui.adapter.ImageListAdapter;
import com.belbeza.picture.utils.UIUtils;
import com.belbeza.picture.utils.ad.TuiaAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面
 */
public class HomeFragment extends BaseFragment<HomePresenter> {

    /**
     * Bound by ButterKnife to the search box, which works as a button (see onSearchClicked) and
     * shows the hot search word as its text.
     */
    @BindView(R.id.search)
    EditText mSearchEdit;
    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;

    private VirtualLayoutManager mLayoutManager;
    /**
     * Parent adapter holding every section; sections render top to bottom in addAdapter order, so
     * moving an addAdapter call in initView moves that section on screen.
     */
    private DelegateAdapter mAdapters;

    // 滚动图
    private BannerLayoutAdapter mBannerAdapter;

    // 编辑推荐
    private ImageListAdapter mRecommendImageAdapter;
    // 专题
    private ImageListAdapter mSubjectImageAdapter;
    // 最新美女图片
    private ImageListAdapter mBeautyImageAdapter;
    // 手机壁纸
    private ImageListAdapter mPhoneWallImageAdapter;
    // 最新壁纸
    private ImageListAdapter mNewsWallImageAdapter;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // The same layout manager must drive both the RecyclerView and the DelegateAdapter, so it
        // is created first and passed to both.
        mLayoutManager = new VirtualLayoutManager(getContext());
        mRvHome.setLayoutManager(mLayoutManager);
        // Passing false keeps the item view types of separate sub-adapters apart instead of
        // treating them as one shared set.
        mAdapters = new DelegateAdapter(mLayoutManager, false);
        mRvHome.setAdapter(mAdapters);

        // 滚动播放的图片
        SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
        // Kept in a field so onGetSlideImageListSuccess can push the slide images in later.
        mBannerAdapter = new BannerLayoutAdapter(getContext(), bannerHelper);
        mAdapters.addAdapter(mBannerAdapter);

        // 推荐的便捷网格
        GridLayoutHelper recommendGridHelper = new GridLayoutHelper(4);
        // Four columns with four items fill one row; auto-expand stretches the items to fill the
        // row when there are fewer items than columns.
        recommendGridHelper.setAutoExpand(true);
        recommendGridHelper.setMarginTop(UIUtils.dip2px(20));
        // Each GridItem pairs an icon resource with its label.
        List<GridLayoutAdapter.GridItem> list = new ArrayList<>();
        list.add(new GridLayoutAdapter.GridItem(R.mipmap.cate_beauty, "美女"));
        list.add(new GridLayoutAdapter.GridItem(R.mipmap.cate_dongman, "动漫"));
        list.add(new GridLayoutAdapter.GridItem(R.mipmap.cate_wall, "壁纸"));
        list.add(new GridLayoutAdapter.GridItem(R.mipmap.cate_gaoxiao, "头像"));
        mAdapters.addAdapter(new GridLayoutAdapter(getContext(), list, recommendGridHelper));

        SingleLayoutHelper recommendTitleHelper = new SingleLayoutHelper();
        recommendTitleHelper.setMarginTop(UIUtils.dip2px(20));
        // Title row for the section; the last argument is null here and in every other title row.
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), recommendTitleHelper, "编辑推荐", null));
        GridLayoutHelper recommendImageHelper = new GridLayoutHelper(2);
        recommendImageHelper.setMarginTop(UIUtils.dip2px(10));
        recommendImageHelper.setMarginLeft(UIUtils.dip2px(2));
        recommendImageHelper.setMarginRight(UIUtils.dip2px(2));
        recommendImageHelper.setVGap(UIUtils.dip2px(2));
        recommendImageHelper.setHGap(UIUtils.dip2px(2));
        // Two columns with 2 dp side margins and a 2 dp gap; the resize callback sets each cell's
        // height from the screen width so cells keep a fixed aspect ratio.
        mRecommendImageAdapter = new ImageListAdapter(getContext(), recommendImageHelper, null, new ImageResizeListener() {
            @Override
            public void onImageResize(ViewGroup.LayoutParams params) {
                // 6 dp is the two 2 dp side margins plus one 2 dp gap; half of what remains is one
                // cell's width, and 10/16 makes the cell 16:10. On a 360 dp wide screen: (360 - 6)
                // / 2 = 177, times 10 / 16 gives about 110 dp.
                params.height = UIUtils.dip2px((UIUtils.getWidthDp() - 6) / 2 * 10 / 16);
            }
        });
        mAdapters.addAdapter(mRecommendImageAdapter);

        SingleLayoutHelper recommendDividerHelper = new SingleLayoutHelper();
        recommendDividerHelper.setMarginTop(UIUtils.dip2px(15));
        // 8 dp separator closing the section; the same divider follows each image section.
        mAdapters.addAdapter(new DividerAdapter(getContext(), recommendDividerHelper, UIUtils.dip2px(8.0f)));

        // 专题
        SingleLayoutHelper subjectTitleHelper = new SingleLayoutHelper();
        subjectTitleHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), subjectTitleHelper, "专题", null));
        GridLayoutHelper subjectImageHelper = new GridLayoutHelper(2);
        subjectImageHelper.setMarginTop(UIUtils.dip2px(10));
        subjectImageHelper.setMarginLeft(UIUtils.dip2px(2));
        subjectImageHelper.setMarginRight(UIUtils.dip2px(2));
        subjectImageHelper.setVGap(UIUtils.dip2px(2));
        subjectImageHelper.setHGap(UIUtils.dip2px(2));
        // The only section given a click listener; a tap opens CateImageListActivity for the
        // tapped image's subject with display type 1.
        mSubjectImageAdapter = new ImageListAdapter(getContext(), subjectImageHelper, null, new ImageResizeListener() {
            @Override
            public void onImageResize(ViewGroup.LayoutParams params) {
                // Same cell width as the other two-column sections but 4:3 cells: on a 360 dp
                // screen, 177 * 3 / 4 gives about 132 dp.
                params.height = UIUtils.dip2px((UIUtils.getWidthDp() - 6) / 2 * 3 / 4);
            }
        }, new ImageClickListener() {
            @Override
            public void onImageClicked(Image image) {
                Intent intent = new Intent(getContext(), CateImageListActivity.class);
                intent.putExtra(CateImageListActivity.PARENT_CATE, image.subject);
                intent.putExtra(CateImageListActivity.DISPLAY_TYPE, 1);
                startActivity(intent);
            }
        });
        mAdapters.addAdapter(mSubjectImageAdapter);

        SingleLayoutHelper subjectDividerHelper = new SingleLayoutHelper();
        subjectDividerHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), subjectDividerHelper, UIUtils.dip2px(8.0f)));

        // 最新美女图片
        SingleLayoutHelper beautyTitleHelper = new SingleLayoutHelper();
        beautyTitleHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), beautyTitleHelper, "最新美女图片", null));

        GridLayoutHelper beautyImageHelper = new GridLayoutHelper(2);
        beautyImageHelper.setMarginTop(UIUtils.dip2px(10));
        beautyImageHelper.setMarginLeft(UIUtils.dip2px(2));
        beautyImageHelper.setMarginRight(UIUtils.dip2px(2));
        beautyImageHelper.setVGap(UIUtils.dip2px(2));
        beautyImageHelper.setHGap(UIUtils.dip2px(2));
        mBeautyImageAdapter = new ImageListAdapter(getContext(), beautyImageHelper, null, new ImageResizeListener() {
            @Override
            public void onImageResize(ViewGroup.LayoutParams params) {
                params.height = UIUtils.dip2px((UIUtils.getWidthDp() - 6) / 2 * 10 / 16);
            }
        });
        mAdapters.addAdapter(mBeautyImageAdapter);

        SingleLayoutHelper beautyDividerHelper = new SingleLayoutHelper();
        beautyDividerHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), beautyDividerHelper, UIUtils.dip2px(8.0f)));

        // 手机壁纸
        SingleLayoutHelper phoneTitleHelper = new SingleLayoutHelper();
        phoneTitleHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), phoneTitleHelper, "手机壁纸", null));

        // Three columns, the only three-column image section on the page.
        GridLayoutHelper phoneImageHelper = new GridLayoutHelper(3);
        phoneImageHelper.setMarginTop(UIUtils.dip2px(10));
        phoneImageHelper.setMarginLeft(UIUtils.dip2px(2));
        phoneImageHelper.setMarginRight(UIUtils.dip2px(2));
        phoneImageHelper.setVGap(UIUtils.dip2px(2));
        phoneImageHelper.setHGap(UIUtils.dip2px(2));
        mPhoneWallImageAdapter = new ImageListAdapter(getContext(), phoneImageHelper, null, new ImageResizeListener() {
            @Override
            public void onImageResize(ViewGroup.LayoutParams params) {
                // With three columns the horizontal overhead is 2 + 2 dp of margins plus two 2 dp
                // gaps, 8 dp in all, and the cell is 9:16 tall. On 360 dp: (360 - 8) / 3 ≈ 117,
                // times 16 / 9 gives about 208 dp.
                params.height = UIUtils.dip2px(((UIUtils.getWidthDp()-8) / 3) * 16/9);
            }
        });
        mAdapters.addAdapter(mPhoneWallImageAdapter);

        SingleLayoutHelper phoneDividerHelper = new SingleLayoutHelper();
        phoneDividerHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), phoneDividerHelper, UIUtils.dip2px(8.0f)));

        // 最新壁纸
        SingleLayoutHelper newsTitleHelper = new SingleLayoutHelper();
        newsTitleHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), newsTitleHelper, "最新壁纸", null));

        GridLayoutHelper newsImageHelper = new GridLayoutHelper(2);
        newsImageHelper.setMarginTop(UIUtils.dip2px(10));
        newsImageHelper.setMarginLeft(UIUtils.dip2px(2));
        newsImageHelper.setMarginRight(UIUtils.dip2px(2));
        newsImageHelper.setVGap(UIUtils.dip2px(2));
        newsImageHelper.setHGap(UIUtils.dip2px(2));
        mNewsWallImageAdapter = new ImageListAdapter(getContext(), newsImageHelper, null, new ImageResizeListener() {
            @Override
            public void onImageResize(ViewGroup.LayoutParams params) {
                params.height = UIUtils.dip2px((UIUtils.getWidthDp() - 6) / 2 * 10 / 16);
            }
        });
        mAdapters.addAdapter(mNewsWallImageAdapter);

        SingleLayoutHelper newsDividerHelper = new SingleLayoutHelper();
        newsDividerHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), newsDividerHelper, UIUtils.dip2px(8.0f)));
    }

    @Override
    public void initData() {
        // Fires every request at once and reads the adapter fields, so initView must have run
        // first. The section keys are passed through to the presenter as they are. The retry
        // handler in onGetSlideImageListError calls back in here and repeats all of these
        // requests.
        mPresenter.getHotSearchWord();
        mPresenter.getSlideImgList();
        mPresenter.getModelImageList("editor_recommend", mRecommendImageAdapter);
        mPresenter.getModelImageList("index_subject", mSubjectImageAdapter);
        mPresenter.getModelImageList("newest_beauty", mBeautyImageAdapter);
        mPresenter.getModelImageList("phone_wall", mPhoneWallImageAdapter);
        mPresenter.getModelImageList("newest_wall", mNewsWallImageAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the floating ad reloads each time the fragment returns while
        // enable_ad is positive.
        if (MyApp.appConf.enable_ad > 0) {
            TuiaAd.instance().loadFloatAd(mAdTuiaView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Left empty; all loading starts in initData.
     */
    @Override
    protected void loadData() {
    }

    public void onGetHotWordSuccess(String hotWord) {
        // A null or empty word leaves the box as it is.
        if (!TextUtils.isEmpty(hotWord)) {
            mSearchEdit.setText(hotWord);
        }
    }

    public void onGetSlideImageListSuccess(List<Image> imageList) {
        // Only the banner result changes the state view in this class: success shows the content.
        mStateView.showContent();
        mBannerAdapter.updateImgList(imageList);
    }

    public void onGetSlideImageListError(String msg) {
        // A banner failure puts the whole page into the retry state, and the retry reruns
        // initData, which re-requests the hot word and every section, not just the slides.
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });
    }

    @OnClick(R.id.search)
    public void onSearchClicked() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Sends whatever text the box holds, which may be the prefilled hot word, under the
        // "key_word" extra.
        intent.putExtra("key_word", mSearchEdit.getText().toString());
        startActivity(intent);
    }

    /**
     * Passed to ImageListAdapter so each section sets its own cell height by changing the given
     * layout params in place.
     */
    public interface ImageResizeListener {
        void onImageResize(ViewGroup.LayoutParams params);
    }

    /**
     * Passed to ImageListAdapter by sections that handle taps themselves; only the subject section
     * supplies one here.
     */
    public interface ImageClickListener {
        void onImageClicked(Image image);
    }
}
