/*
 * Handles taps on the book grid. Only items of type 3, which BookListFragment.loadBooks creates
 * for each book, open UnitActivity; taps on other item types, such as the type 2 ad item, do
 * nothing.
 */
package app.learning;

import android.content.Intent;
import android.view.View;

import listitem.MultiItem;
import com.calnoto.writing.activity.UnitActivity;
import com.calnoto.writing.model.JiaoCaiCode;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 单击图书列表
 */
public class BookItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BookListFragment fragment;

    public BookItemClickListener(BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItem item = fragment.getItems().get(position);
        if(item.getItemType() == 3) {
            JiaoCaiCode code = (JiaoCaiCode)item.getData();

            // 跳转到单元页面
            Intent intent = new Intent();
            // The shared LearnTrace is updated in place with the chosen book before it goes into
            // the intent, so the fragment's own trace also keeps the last book opened.
            fragment.getLearnTrace().setBook(code);
            intent.putExtra("learn_trace", fragment.getLearnTrace());
            intent.setClass(fragment.getActivity(), UnitActivity.class);
            fragment.startActivity(intent);
        }
    }
}
