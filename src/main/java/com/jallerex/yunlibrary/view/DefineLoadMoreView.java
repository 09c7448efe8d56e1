/*
 * Footer view that SwipeRecyclerView drives through its LoadMoreView callbacks. Depending on which
 * callback ran last, it shows a spinner, an empty-state image and a message. It starts hidden,
 * with a fixed minimum height. Each callback sets the whole footer's visibility together with its
 * three children, so one state shows at a time. onWaitToLoadMore stores the listener that a click
 * on the footer later calls, so tap-to-load works only after that callback has run.
 */
package com.jallerex.yunlibrary.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.jallerex.yunlibrary.R;

public class DefineLoadMoreView extends FrameLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private final ProgressBar mProgressBar;
    private final TextView mTvMessage;
    private final ImageFilterView ivNull;

    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);

        // 60 dp converted to pixels and rounded to nearest: density 2.0 gives 120.5, cast to 120;
        // density 2.625 gives 157.5 + 0.5, so 158.
        float density = getResources().getDisplayMetrics().density;
        int minimumHeight = (int) (60 * density + 0.5);
        setMinimumHeight(minimumHeight);

        // The inflated children attach to this view, so the findViewById lookups below depend on
        // this call coming first.
        inflate(context, R.layout.layout_fotter_loadmore, this);
        mProgressBar = findViewById(R.id.progress_bar);
        mTvMessage = findViewById(R.id.tv_message);
        ivNull = findViewById(R.id.ivNull);
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(View.VISIBLE);
        ivNull.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText("正在努力加载，请稍后");

    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // With more pages pending, the footer turns INVISIBLE rather than GONE, so it keeps its
        // height. Only once paging has ended does it show the empty or end-of-list message.
        if (!hasMore) {
            setVisibility(View.VISIBLE);
            if (dataEmpty) {
                mProgressBar.setVisibility(View.GONE);
                ivNull.setVisibility(View.VISIBLE);
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText("暂时没有数据");
            } else {
                mProgressBar.setVisibility(View.GONE);
                ivNull.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText("已经到底啦");
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        // Stored so onClick can call it; until this runs, taps on the footer do nothing.
        mLoadMoreListener = loadMoreListener;
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        ivNull.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText("点我加载更多");
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.VISIBLE);
        // The error state reuses the empty-state image beside the error text.
        ivNull.setVisibility(View.VISIBLE);
        mTvMessage.setText(errorMessage);
    }

    public void setColor(int color) {
        mTvMessage.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        if (mLoadMoreListener != null)
            mLoadMoreListener.onLoadMore();
    }
}
