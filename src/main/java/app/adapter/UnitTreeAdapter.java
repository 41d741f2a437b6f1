/*
 * Three-level expandable RecyclerView list of textbooks. Level 0 and level 1 rows open or close
 * through their click listeners, and each level 2 row carries a download button. Construction
 * registers a layout per level, opens the local unit store and requests the server's unit update
 * times. Once UnitListCallback fills unitVersions and redraws, each level 2 row compares its
 * stored unit against those times to show download, update or a disabled button. A button tap goes
 * through downloadUnit to DownloadCallback, which writes the unit to the store.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.calnoto.writing.R;
import com.calnoto.writing.model.ContentItem;
import com.calnoto.writing.model.Level0Item;
import com.calnoto.writing.model.Level1Item;
import com.calnoto.writing.model.LocalUnit;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.List;

import app.dao.LocalUnitDao;
import app.net.NetService;

public class UnitTreeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type values that convert switches on to cast each entity to Level0Item, Level1Item or
     * ContentItem.
     */
    public static final int TYPE_LEVEL0 = 0;

    public static final int TYPE_LEVEL1 = 1;

    public static final int TYPE_LEVEL2 = 2;

    /**
     * Both tags are the base adapter's TAG, used by the level click listeners for their debug
     * logs.
     */
    public static String getLevel0Tag() {return BaseQuickAdapter.TAG; }

    public static String getLevel1Tag() {return BaseQuickAdapter.TAG; }

    public Context context;

    /**
     * Raw server list set by UnitListCallback; it stays null until that response arrives.
     */
    public List<LocalUnit> units;

    /**
     * Server update time keyed by publish code followed by book code. The map is empty until the
     * list request succeeds, and until then every stored unit counts as current.
     */
    public HashMap<String, Long> unitVersions = new HashMap<>();

    /** 本地课程单元表
     * */
    public final LocalUnitDao unitStore;

    public UnitTreeAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        // 给条目设置 不同类型的 条目展示结构（模板）
        addItemType(TYPE_LEVEL0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL1, R.layout.item_expandable_lv1);
        addItemType(TYPE_LEVEL2, R.layout.item_expandable_lv2);

        this.context = context;

        unitStore = new LocalUnitDao(context);
        // The store is created first because rows query it when the response triggers a redraw;
        // rows drawn before the response show no update.
        loadUnits();
    }

    public void loadUnits() {
        NetService.getInstance().getJiaocaiUpdateTime(new UnitListCallback(this));
    }

    /**
     * 给每个条目内部数据，添加点击等事件 绑定
     * @param holder 条目holder
     * @param data  条目内容 数据
     */
    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity data) {
        // The view type selects which entity class the data is cast to.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL0:
                final Level0Item item0 = (Level0Item) data;
                //第一级，给 某行 设置头像图片
                holder.setImageResource(R.id.iv_head, item0.getIc_head());
                holder.setText(R.id.title, item0.getTitle());
                //第一行是否展开图示设置
                holder.setImageResource(R.id.iv,  !item0.isExpanded() ? R.drawable.arrow_r : R.drawable.arrow_b);
                // The holder is handed over so the listener reads the row's adapter position at
                // click time, not at bind time.
                holder.itemView.setOnClickListener(new Level0ClickListener(this, holder, item0));
                break;

            // 第二级
            case TYPE_LEVEL1:
                final Level1Item item1 = (Level1Item) data;
                //设置 年级册次等文字
                holder.setText(R.id.title, item1.getTitle());
                // 展开或关闭图示
                // 如果是第二级，直接给条目设置点击事件，不需要添加View

                holder.setImageResource(R.id.iv,  !item1.isExpanded() ? R.drawable.arrow_r : R.drawable.arrow_b);
                //内容，展开或闭合事件点击产生
                holder.itemView.setOnClickListener(new Level1ClickListener(this, holder, item1));
                break;
            // 到了第三层，填充text文本数据，设置下载按钮
            case TYPE_LEVEL2:
                final ContentItem item2 = (ContentItem) data;
                holder.setText(R.id.title, item2.getTitle());
                String publishCode = item2.getPublishCode();
                String bookCode = item2.getBookCode();
                // A database lookup on each bind of a level 2 row; null means the unit has never
                // been stored.
                LocalUnit local = unitStore.queryByPublishAndBook(publishCode, bookCode);

                Button btn = (Button) holder.itemView.findViewById(R.id.btn_download);
                // Not stored shows an enabled "下载" (a recycled row may carry another row's
                // state); stored but older shows "更新"; stored and current disables the button.
                btn.setEnabled(true);
                btn.setText("下载");
                if (local != null) {
                    if (isUpdateAvailable(local)) {
                        btn.setText("更新");
                    } else {
                        btn.setEnabled(false);
                    }
                }
                // A new listener on each bind ties the button to this row's item, so a recycled
                // button downloads the right unit.
                btn.setOnClickListener(new DownloadClickListener(this, item2, btn));
                break;

        }
    }

    /**
     * 下载绘本单元
     *
     * @param publishCode 出版社编号
     * @param bookCode    课本编号
     */
    public void downloadUnit(String publishCode, String bookCode, View view) {
        // The view is passed along so the success handler can disable the same button.
        DownloadCallback callback = new DownloadCallback(
                this, publishCode, bookCode, view);
        NetService.getInstance().downloadUnit(publishCode, bookCode, callback);
    }

    /**
     * 判断绘本是否有新的更新
     *
     * @param unit Local<code>unit</code>
     * @return true if have newer version
     */
    public boolean isUpdateAvailable(LocalUnit unit) {
        // Built the same way as the keys UnitListCallback puts into unitVersions.
        String uid = unit.getPublish() + unit.getBook();
        Long version = unitVersions.get(uid);
        // A null version means the server list has not loaded or lacks this unit, so no update is
        // offered. E.g. local time 100 with server time 120 returns true, and equal times return
        // false.
        return version != null && version > unit.getUpdateTime();
    }
}
