/*
 * Opens an article from the list. A tap looks up the item at the clicked position in the
 * activity's items. For item type 4 it starts DetailActivity, with the article link as the intent
 * data and its title as the "title" extra.
 */
package app.writing.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnoto.writing.activity.ArticleActivity;
import com.calnoto.writing.activity.DetailActivity;
import com.calnoto.writing.model.ArticleItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import listitem.MultiItem;

public class ArticleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ArticleActivity activity;

    public ArticleItemClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItem item = activity.items.get(position);
        // Taps on other item types do nothing; position indexes activity.items directly, so that
        // list must match the adapter's rows.
        if (item.getItemType() == 4) {
            ArticleItem innerItem = (ArticleItem) item.getData();
            String url = innerItem.getLink();
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.putExtra("title", innerItem.getTitle());
            intent.setClass(activity, DetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
