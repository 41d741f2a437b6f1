/*
 * Shows the books of one publisher in a two-span grid and keeps their total and done counts
 * current. onCreate reads the LearnTrace argument, builds the item list from a bundled JSON asset
 * chosen by publisher code, and asks the server for per-book totals. onResume asks for done counts
 * and, until one arrives, for a native ad. The callbacks and listeners in this package reach back
 * through the getters to the shared items list, the code map and the adapter, which is why
 * onCreate creates the adapter before calling loadBooks.
 */
package app.learning;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ad.AdManager;
import app.adapter.BookListAdapter;
import listitem.MultiItem;
import app.net.AppUtils;
import app.net.NetService;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图书列表界面
 */
public class BookListFragment extends BaseFragment {
    private NetService bookService;
    private BookListAdapter adapter;

    // 学习轨迹
    private LearnTrace learnTrace;

    /**
     * Backing list for the adapter; BookSpanSizeLookup and BookItemClickListener index it by
     * adapter position, so its order must match what the grid shows.
     */
    private List<MultiItem> items = new ArrayList<MultiItem>();

    // 出版代码
    private String publishCode;

    // 代码与JiaoCaiCode
    private Map<String, JiaoCaiCode> codes = new HashMap<String, JiaoCaiCode>();

    // 广告列表
    public List views = null;

    public LearnTrace getLearnTrace() {
        return learnTrace;
    }

    public List<MultiItem> getItems() {
        return items;
    }

    public Map<String, JiaoCaiCode> getCodeMap() {
        return codes;
    }

    public BookListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires a serializable LearnTrace under the key learn_trace with a publisher set;
        // without one this line throws before any list is built.
        learnTrace = (LearnTrace)getArguments().getSerializable("learn_trace");
        publishCode = learnTrace.getPublish().getCode();
        bookService = NetService.getInstance();
        // Created before loadBooks so the count callback started there finds a non-null adapter.
        adapter = new LearnTraceItem(this, items);

        // 加载图书列表
        loadBooks();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_rvlist, container, false);
        RecyclerView listView = view.findViewById(R.id.rvList);

        // Two spans per row; BookSpanSizeLookup lets each item's own span size decide how wide it
        // is.
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        listView.setAdapter(adapter);

        adapter.setSpanSizeLookup(new BookSpanSizeLookup(this));
        adapter.setOnItemClickListener(new BookItemClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        // views holds the ads stored by ViewListLoadListener, or null if none arrived.
        AdManager.getProvider().clearNativeAds(views);
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void onResume() {
        // Runs on every resume, so done counts are fetched again each time the fragment comes back
        // to the front.
        super.onResume();

        // 加载已完成数量
        loadDoneCounts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 加载已完成数量和广告
     */
    public void loadDoneCounts() {
        // 加载已完成书册
        BookDoneCountCallback doneCountCallback = new BookDoneCountCallback(this);
        // Done counts come back asynchronously through BookDoneCountCallback, which writes them
        // into the code map and refreshes the adapter.
        bookService.countJiaocaiRec(publishCode, doneCountCallback);

        // 加载广告页面
        loadViews();
    }

    /**
     * 广告调用方法，只加载一次
     */
    public void loadViews() {
        // views is set only when an ad actually arrives, so a failed or empty load leaves it null
        // and the next resume tries again.
        if(views != null) {
            return;
        }

        // ViewListLoadListener appends the first returned ad to the items list and stores the
        // batch in views.
        AdManager.getProvider().loadNativeAds(getActivity(), 4, 1, new ViewListLoadListener(this));
    }

    /**
     * 加载图书列表
     */
    public void loadBooks() {
        String fileName;
        int itemType;
        // Publisher code picks both the asset file and the layout type; any code other than the
        // three listed falls back to the general book file with two columns.
        if("P10".equals(publishCode))
        {
            fileName = "yct.json";

            // 单列表
            itemType = 2;
        } else if("P11".equals(publishCode))
        {
            fileName = "hsk.json";

            // 单列表
            itemType = 2;
        } else if("P1".equals(publishCode))
        {
            fileName = "puple_book_p1.json";

            // 双列表
            itemType = 1;
        } else {
            fileName = "puple_book.json";

            // 双列表
            itemType = 1;
        }

        List<JiaoCaiCode> bookList = AppUtils.readAssetList(getActivity(), fileName, JiaoCaiCode.class);
        // Cleared first so a repeated call does not duplicate the books.
        items.clear();
        for (int i = 0, count=bookList.size(); i<count; i++) {
            JiaoCaiCode item = bookList.get(i);
            // In the two-column layout both books of a row share a colour index: i = 4 and i = 5
            // both give 2. The single-column layout uses i itself.
            int column = (itemType == 1) ? i / 2 : i;
            item.setBgColor(JiaoCaiCode.getBookColor(column));
            items.add(new MultiItem(3, itemType, item));
        }

        // 获取代码表
        for(JiaoCaiCode code : bookList) {
            // If two books share a code, the later one replaces the earlier in the map, so only
            // the later one receives counts.
            codes.put(code.getCode(), code);
        }
        BookCountCallback bookResult = new BookCountCallback(this);
        // Totals are requested only after the map is filled, because BookCountCallback looks each
        // code up in it.
        bookService.countJiaocai(publishCode, bookResult);
    }
}
