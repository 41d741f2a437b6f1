/*
 * Handles taps on DemoActivity list items of type 3 by position: 0 shows a reward video, 1 shares
 * a web page with fixed title, description and drawable, and 2 shares a snapshot of the list as an
 * image.
 */
package app.writing.ui;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ad.AdManager;
import listitem.MultiItem;
import com.blankj.utilcode.util.ImageUtils;
import com.calnoto.writing.R;
import com.umeng.socialize.media.UMImage;
import com.calnoto.writing.activity.DemoActivity;
import com.calnoto.writing.model.JiaoCaiCode;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表项被点击分享事件监听器
 */
public class ShareItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DemoActivity activity;
    public final RecyclerView recyclerView;

    public ShareItemClickListener(DemoActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItem item = activity.items.get(position);
        // Items of other types are ignored.
        if (item.getItemType() == 3) {//只处理类型为3的列表项
            // Items of type 3 must carry a JiaoCaiCode, or this cast throws ClassCastException.
            JiaoCaiCode data = (JiaoCaiCode) item.getData();
            // The action depends on the list position, not on the item's data; positions 3 and up
            // do nothing.
            switch (position) {
                case 0: // 显示激励视频广告
                    AdManager.getProvider().showRewardVideo(activity.adHandle);
                    break;

                case 1: // 分享网页
                    AdManager.getInstance().shareWeb(activity,
                            "This is music title", "my description", R.drawable.bbd);
                    break;

                case 2: // 分享图片
                    // 获得视图的快照
                    Bitmap bitmap = ImageUtils.view2Bitmap(recyclerView);
                    // 创建要待共享的图像
                    final UMImage snapshot = new UMImage(activity, bitmap);
                    // Thumbnail shown for the shared image.
                    snapshot.setThumb(new UMImage(activity, R.drawable.zan));
                    AdManager.getInstance().shareImage(activity, snapshot);

                // Case 2 continues into default, which only breaks.
                default:
                    break;
            }
        }
    }
}
