package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the XListView pull-to-refresh list, outside code that no registry serves: a small
 * ListView of our own. Its constructor adds one header (list position p is row p - 1) and a
 * footer. Pulling down from the top or tapping the header calls onRefresh, tapping the footer
 * calls onLoadMore, each only while enabled. The header shows the last refresh time.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean refreshEnabled;
    private boolean loadEnabled;
    private String time = "";
    private float downY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = bar(context);
        footer = bar(context);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Only a tap here loads more in this stub, unlike XListView, which also loads when the
        // list is pulled up past its last row.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadEnabled && listener != null) {
                    footer.setText("正在加载...");
                    listener.onLoadMore();
                }
            }
        });
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        setPullRefreshEnable(false);
        setPullLoadEnable(false);
    }

    private static TextView bar(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void refresh() {
        if (refreshEnabled && listener != null) {
            header.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The header never stretches in this stub, while XListView grows it with the drag and
        // refreshes once it is pulled past its full height.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            refresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        header.setVisibility(enable ? VISIBLE : GONE);
        stopRefresh();
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
        stopLoadMore();
    }

    public void stopRefresh() {
        header.setText(time.isEmpty() ? "下拉刷新" : "下拉刷新  最近更新：" + time);
    }

    public void stopLoadMore() {
        footer.setText("点击加载更多");
    }

    public void setRefreshTime(String time) {
        this.time = time;
        stopRefresh();
    }
}
