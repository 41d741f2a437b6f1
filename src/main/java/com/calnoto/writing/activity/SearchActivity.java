/*
 * Lets the user look up Chinese characters by typed text, by pinyin, by radical stroke count or by
 * total stroke count, and shows the result in a grid with one cell per character. onCreate sizes
 * the grid from the screen in 75dp cells, wires the buttons and pickers, and runs a first search
 * on a string resource. Each search rebuilds items with character entries and then requests native
 * ads. refreshAdSlots splices the views held in adViews into items as extra entries, or into a
 * fixed container in dev mode. The pinyin, radical and total-stroke dictionaries are read from
 * JSON assets only on the first call of their setup method.
 */
package com.calnoto.writing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ViewAnimator;

import app.ad.AdManager;
import app.adapter.BaseListAdapter;
import app.adapter.MixedListAdapter;
import app.adapter.TextItemAdapter;
import listitem.MultiItem;
import app.writing.ui.BaseActivity;
import app.writing.ui.CharacterSelectListener;
import app.writing.ui.CharacterSpinnerListener;
import app.writing.ui.SearchItemClickListener;
import app.writing.ui.SearchModeSelectListener;
import app.writing.ui.SearchOptionSelectListener;
import app.writing.ui.SearchResultCallback;
import app.writing.ui.SearchSpanSizeLookup;
import app.net.AppUtils;

import com.ab.util.AbAppUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序的搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backs resultAdapter. Type 1 entries hold one character and are built with 1. Type 2 entries
     * hold an ad view and are built with columns.
     */
    public List<MultiItem> items = new ArrayList<>();
    public EditText searchText;
    public RecyclerView listRecycler;

    public MixedListAdapter resultAdapter;
    public ViewAnimator switcher;
    public AutoCompleteTextView pinyinInput;

    public Spinner partNumSpinner;
    public Spinner partSpinner;

    public JSONObject partNumDict;
    public JSONObject partDict;
    public ArrayList<String> partNumList;
    public ArrayAdapter<String> partNumAdapter;

    public RecyclerView totalStrokeRecycler;
    public TextItemAdapter totalStrokeAdapter;
    public JSONObject totalNumDict;
    public ArrayList<String> totalNumList;

    public Spinner searchModeSpinner;
    public JSONObject pinyinDict;
    public ArrayList<String> pinyinList;

    /**
     * Placeholder until onCreate replaces it with the screen height divided by the cell size.
     */
    public int rows = 5;
    public int columns;
    /**
     * Number of cells that fit on one screen, rows times columns. loadAds and refreshAdSlots use
     * it as the spacing between ads.
     */
    public int pageSize;

    public List<View> adViews;
    public static final String[] searchModes = new String[]{
            "wc_search_bushou",
            "wc_search_totalstroke",
            "wc_search_pinyin",
            "wc_search_char"};

    @Override
    public void onClick(View v) {
        // Both stay null for any view other than the two search buttons, and such a click reaches
        // the toast with no message.
        String searchKey = null;
        String errorMsg = null;

        switch (v.getId()) {
            case R.id.btSearch:
                searchKey = searchText.getText().toString();
                errorMsg = getString(R.string.msg_no_included);
                break;
            case R.id.btSearchPinyin:
                String pinyinStr = pinyinInput.getText().toString();
                if (pinyinStr != null && pinyinStr.length() > 0) {
                    try {
                        // The typed pinyin must be an exact key of dict_py.json, and its value is
                        // the string of characters that gets searched. An unknown key throws; the
                        // exception is logged and searchKey stays null, so the toast below is
                        // shown.
                        searchKey = pinyinDict.getString(pinyinStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                errorMsg = getString(R.string.msg_no_correspond);
                break;
        }
        if (searchKey != null && searchKey.length() > 0) {
            // Only what AppUtils.keepChinese returns from the key is split into grid cells.
            String chinese = AppUtils.keepChinese(searchKey);
            search(chinese);
            if (resultAdapter != null) {
                resultAdapter.notifyDataSetChanged();
            }
            KeyboardUtils.hideSoftInput(this);
        } else {
            Toast.makeText(SearchActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_search);
        initTitleBar(R.string.query_chinese);
        searchText = (EditText) findViewById(R.id.edSearchText);

        Button startButton = (Button) findViewById(R.id.btSearch);
        startButton.setOnClickListener(this);

        searchModeSpinner = (Spinner) findViewById(R.id.searchmode);
        switcher = (ViewAnimator) findViewById(R.id.switcher);

        pinyinInput = (AutoCompleteTextView) findViewById(R.id.actPinyin);
        startButton = (Button) findViewById(R.id.btSearchPinyin);
        startButton.setOnClickListener(this);

        searchModeSpinner.setOnItemSelectedListener(new SearchModeSelectListener(this));

        partNumSpinner = (Spinner) findViewById(R.id.partNum);
        partSpinner = (Spinner) findViewById(R.id.parter);

        totalStrokeRecycler = (RecyclerView) findViewById(R.id.rvTotalStrokeNum);
        totalStrokeRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        totalStrokeRecycler.addItemDecoration(new BaseListAdapter.UniformSpaceDecoration(12));

        // Cells are taken as 75dp squares. On a 1080x1920 screen at density 3 a cell is 225px,
        // which gives 4 columns, 8 rows and a pageSize of 32.
        DisplayMetrics dm = AbAppUtil.getDisplayMetrics(this);
        int itemWidth = SizeUtils.dp2px(75);
        columns = dm.widthPixels / itemWidth;
        rows = dm.heightPixels / itemWidth;
        pageSize = rows * columns;
        listRecycler = (RecyclerView) findViewById(R.id.rv_list);
        resultAdapter = new MixedListAdapter(items);
        GridLayoutManager manager = new GridLayoutManager(this, columns);
        listRecycler.setLayoutManager(manager);
        resultAdapter.setSpanSizeLookup(new SearchSpanSizeLookup(this));
        // Every character opened from this screen is tagged for the click listener with publish
        // OTHER and a book whose code is SEARCH and whose name is the screen title.
        LearnTrace learnTrace = new LearnTrace();
        JiaoCaiCode jiaoCaiCode = new JiaoCaiCode();
        jiaoCaiCode.setCode("OTHER");
        jiaoCaiCode.setName("OTHER");
        learnTrace.setPublish(jiaoCaiCode);

        jiaoCaiCode = new JiaoCaiCode();
        jiaoCaiCode.setCode("SEARCH");
        jiaoCaiCode.setName(getString(R.string.query_chinese));
        learnTrace.setBook(jiaoCaiCode);
        resultAdapter.setOnItemClickListener(new SearchItemClickListener(this, learnTrace));
        listRecycler.setAdapter(resultAdapter);
        // Fills the grid on first show with the characters of a fixed string resource.
        search(getString(R.string.ggstudy_ddup));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the ad views back to the provider when the screen is destroyed.
        AdManager.getProvider().destroyAds(adViews);
    }

    /**
     * Loads the pinyin dictionary once; later calls do nothing because pinyinDict stays set. Its
     * keys feed the autocomplete, which suggests matches from the first typed letter because the
     * threshold is 1.
     */
    public void setupPinyinInput() {
        if (pinyinDict == null) {
            pinyinDict = AppUtils.loadJsonAsset(SearchActivity.this, "dict_py.json");
            pinyinList = keysToList(pinyinDict, null);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, pinyinList);
            pinyinInput.setAdapter(adapter);
            pinyinInput.setThreshold(1);
        }
    }

    public void loadAds() {
        // Estimates 1.5 entries per character using integer math, then allows one ad per
        // screenful, capped at 3. For example, 50 characters give 75, so with pageSize 32 two
        // slots are requested. With pageSize 32, 21 or fewer characters give 31 or less, so no
        // slots are requested.
        int lines = items.size() / 2 + items.size();
        int slotCount = lines / pageSize;
        if (slotCount > 3) {
            slotCount = 3;
        }
        AdManager.getProvider().loadNativeAds(this, 1, slotCount, new SearchResultCallback(this));
    }

    public void search(String chinese) {
        // Clears the earlier results, including ad entries, and then adds one type 1 entry per
        // char of the string, in order.
        items.clear();
        int length = chinese.length();
        for (int i = 0, j; i < length; i = j) {
            j = i + 1;
            String chars = chinese.substring(i, j);
            items.add(new MultiItem(1, 1, chars));
        }
        loadAds();
    }

    /**
     * Loads both radical dictionaries and fills the stroke-count spinner only once, guarded by
     * partNumAdapter. Each spinner entry is a dictionary key with the R.string.hua text appended,
     * and the same suffix is handed to that spinner's listener. partSpinner gets only a listener
     * here, no adapter.
     */
    public void setupPartSpinners() {
        if (partNumAdapter != null) {
            return;
        }
        partNumDict = AppUtils.loadJsonAsset(SearchActivity.this, "dict_part_num.json");
        partDict = AppUtils.loadJsonAsset(SearchActivity.this, "dict_part.json");
        String itemSuffix = getString(R.string.hua);
        partNumList = keysToList(partNumDict, itemSuffix);

        //适配器
        partNumAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, partNumList);
        //设置样式
        partNumAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        partNumSpinner.setAdapter(partNumAdapter);
        partNumSpinner.setOnItemSelectedListener(new CharacterSpinnerListener(this, itemSuffix));
        partSpinner.setOnItemSelectedListener(new CharacterSelectListener(this));
    }

    /**
     * Loads the total-stroke dictionary once, guarded by totalStrokeAdapter, and shows its keys as
     * a horizontal row of tappable options.
     */
    public void setupTotalStroke() {
        if (totalStrokeAdapter != null) {
            return;
        }
        totalNumDict = AppUtils.loadJsonAsset(SearchActivity.this, "dict_total_num.json");
        totalNumList = keysToList(totalNumDict, null);
        totalStrokeAdapter = new TextItemAdapter(totalNumList);
        totalStrokeRecycler.setAdapter(totalStrokeAdapter);
        totalStrokeAdapter.setOnItemClickListener(new SearchOptionSelectListener(this));
    }

    /**
     * Puts every character in the grid into the intent as one string. When position is a character
     * cell, it also adds that cell's index among characters only, so ad entries are skipped in
     * both. For entries A, B, ad, C and position 3, the extras are char list ABC and char index 2;
     * for position 2, no char index is set.
     */
    public void fillIntent(int position, Intent intent) {
        String chars = "";
        int size = items.size();
        int charIndex = 0;
        for (int i = 0; i < size; i++) {
            MultiItem item = items.get(i);
            if (item.getItemType() == 1) {
                if (i == position) {
                    intent.putExtra("char index", charIndex);
                }
                chars += item.getData().toString();
                ++charIndex;
            }
        }
        intent.putExtra("char list", chars);
    }

    @Override
    public void onPause() {
        // The chosen search mode is saved before pausing and restored in onResume, so it survives
        // leaving the screen.
        AppUtils.saveSearchType(this, searchModeSpinner.getSelectedItemPosition());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        searchModeSpinner.setSelection(AppUtils.getSearchType(this));
    }

    public void refreshAdSlots() {
        if (adViews == null || adViews.size() < 1) {
            return;
        }
        int count = items.size();
        // With less than one screenful of entries, only the first ad is placed, at the end of the
        // list.
        if (count < pageSize) {
            addSlot(items.size(), 0);
        } else {
            // 每满一页之后插入一个广告位
            int j = 0;
            for (int i = 0; i < adViews.size(); ++i) {
                j = i + 1;
                // Ad i goes after i+1 full pages of characters, plus i to account for the ads
                // already inserted before it. With pageSize 32, ad 0 lands at 32 and ad 1 at 65.
                // Slots past the current size, which grows with each insert, are left out.
                int slotIndex = j * pageSize + i;
                if (slotIndex < items.size()) {
                    addSlot(slotIndex, i);
                }
            }
        }
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the dictionary's keys in the JSONObject's iteration order, with suffix appended to
     * each one when suffix is not null.
     */
    public ArrayList<String> keysToList(JSONObject dict, String suffix) {
        Iterator<String> keys = dict.keys();
        ArrayList<String> list = new ArrayList<>();
        while (keys.hasNext()) {
            String key = keys.next();
            if (suffix != null) {
                String sum = key;
                sum += suffix;
                key = sum;
            }
            list.add(key);
        }
        return list;
    }

    public void addSlot(int slotIndex, int listIndex) {
        View adView = adViews.get(listIndex);
        // In dev mode the ad goes into the fixed adContainer, and only one ad is ever shown there.
        // Later calls return once the container has a child, and nothing is added to items.
        if (AdManager.getInstance().isDevMode()) {
            ViewGroup container = (ViewGroup) findViewById(R.id.adContainer);
            if (container.getChildCount() > 0) {
                return;
            }
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the ad is inserted into items at slotIndex, shifting each later entry down
            // one place.
            MultiItem wrapItem = new MultiItem(2, columns, adView);
            items.add(slotIndex, wrapItem);
        }
    }
}
